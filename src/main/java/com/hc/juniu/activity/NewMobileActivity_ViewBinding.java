/*
 * Binds NewMobileActivity's views. et_mobile and et_code are plain fields, tv_ok and tv_return are
 * fields whose clicks go to tv_ok and tv_return, and iv_back is a click target for iv_back only.
 * Clicks pass through DebouncingOnClickListener, which drops rapid repeats. The three clickable
 * views are kept privately so unbind can remove their listeners before the activity's fields and
 * these references are cleared.
 */
package com.hc.juniu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.hc.juniu.custom.EditTextWithDel;

public class NewMobileActivity_ViewBinding implements Unbinder {
  private NewMobileActivity target;

  private View tvOkView;

  private View tvReturnView;

  private View ivBackView;

  /**
   * Uses the decor view as the root, so ids are searched across the activity's whole window.
   */
  @UiThread
  public NewMobileActivity_ViewBinding(NewMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMobileActivity_ViewBinding(final NewMobileActivity target, View source) {
    this.target = target;

    View view;
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditTextWithDel.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditTextWithDel.class);
    // One lookup serves both the field and the click handler. findRequiredView throws with this
    // description if tv_ok is absent.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'tv_ok'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_ok();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tv_return' and method 'tv_return'");
    target.tv_return = Utils.castView(view, R.id.tv_return, "field 'tv_return'", TextView.class);
    tvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_return();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMobileActivity target = this.target;
    // target is cleared first, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile = null;
    target.et_code = null;
    target.tv_ok = null;
    target.tv_return = null;

    // Each kept view loses its listener before its reference is dropped.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
