/*
 * Wires MouldIDActivity's three image fields and its back and edit click handlers to views found
 * under a root view, and undoes all of it in unbind.
 */
package com.hc.juniu.mould.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseMouldActivity_ViewBinding;

public class MouldIDActivity_ViewBinding extends BaseMouldActivity_ViewBinding {
  private MouldIDActivity target;

  private View viewLlBack;

  private View viewLlEdit;

  public MouldIDActivity_ViewBinding(MouldIDActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MouldIDActivity_ViewBinding(final MouldIDActivity target, View source) {
    // The base binding runs first and binds the inherited views.
    super(target, source);

    this.target = target;

    target.iv_watermark = Utils.findRequiredViewAsType(source, R.id.iv_watermark, "field 'iv_watermark'", ImageView.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'clickBack'");
    viewLlBack = view;
    // A debouncing listener ignores repeated clicks in quick succession before calling clickBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit, "method 'clickEdit'");
    viewLlEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdit();
      }
    });
  }

  @Override
  public void unbind() {
    MouldIDActivity target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_watermark = null;
    target.iv_1 = null;
    target.iv_2 = null;

    // Listeners are removed and references dropped so the views no longer point at the activity;
    // the base bindings are cleared last.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlEdit.setOnClickListener(null);
    viewLlEdit = null;

    super.unbind();
  }
}
