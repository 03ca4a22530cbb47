/*
 * Fills MouldSingleActivity's view fields from a root view and later clears them. The constructor
 * lets the base binding handle inherited fields first. It then looks up each required view by id
 * and casts it to the field's type. ll_mould is wired to clickMould and ll_back to clickBack
 * through debouncing listeners. Both clicked views are kept so unbind can detach their listeners
 * before handing off to the base unbind.
 */
package com.hc.juniu.mould.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseMouldActivity_ViewBinding;
import com.hc.juniu.mould.appview.MouldIDModeAppView;

public class MouldSingleActivity_ViewBinding extends BaseMouldActivity_ViewBinding {
  private MouldSingleActivity target;

  private View view7f080190;

  private View view7f080156;

  public MouldSingleActivity_ViewBinding(MouldSingleActivity target) {
    // Uses the window's decor view as the root, so lookups succeed only after the activity's
    // layout is in the window.
    this(target, target.getWindow().getDecorView());
  }

  public MouldSingleActivity_ViewBinding(final MouldSingleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.iv_watermark = Utils.findRequiredViewAsType(source, R.id.iv_watermark, "field 'iv_watermark'", ImageView.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    // ll_mould is both a field and a click target, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_mould, "field 'll_mould' and method 'clickMould'");
    target.ll_mould = Utils.castView(view, R.id.ll_mould, "field 'll_mould'", LinearLayout.class);
    view7f080190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMould();
      }
    });
    target.iv_mould = Utils.findRequiredViewAsType(source, R.id.iv_mould, "field 'iv_mould'", ImageView.class);
    target.view_id_mode = Utils.findRequiredViewAsType(source, R.id.view_id_mode, "field 'view_id_mode'", MouldIDModeAppView.class);
    // ll_back is only a click target, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'clickBack'");
    view7f080156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    MouldSingleActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_watermark = null;
    target.iv_1 = null;
    target.ll_mould = null;
    target.iv_mould = null;
    target.view_id_mode = null;

    // Listeners are removed so the views no longer reference the activity through these handlers.
    view7f080190.setOnClickListener(null);
    view7f080190 = null;
    view7f080156.setOnClickListener(null);
    view7f080156 = null;

    super.unbind();
  }
}
