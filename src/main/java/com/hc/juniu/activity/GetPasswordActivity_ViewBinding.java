/*
 * Wires GetPasswordActivity's six view fields to its layout. It routes clicks on tv_login,
 * tv_return and iv_back to login(), tv_return() and back(), each through a debouncing listener.
 * Each clickable view is kept in a field so unbind can remove its listener, and unbind also nulls
 * every bound field. A second unbind call throws.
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

public class GetPasswordActivity_ViewBinding implements Unbinder {
  private GetPasswordActivity target;

  private View tvLoginView;

  private View tvReturnView;

  private View ivBackView;

  @UiThread
  public GetPasswordActivity_ViewBinding(GetPasswordActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetPasswordActivity_ViewBinding(final GetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditTextWithDel.class);
    // One lookup serves both the field and the click binding. castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'login'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // tv_return is also the countdown view, so its clicks reach tv_return(), which requests a new
    // code.
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tv_return' and method 'tv_return'");
    target.tv_return = Utils.castView(view, R.id.tv_return, "field 'tv_return'", TextView.class);
    tvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_return();
      }
    });
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditTextWithDel.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    // iv_back has no field. Only its click is bound, and the view is kept so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind fails at the check above.
    this.target = null;

    target.tv_mobile = null;
    target.et_mobile = null;
    target.tv_login = null;
    target.tv_return = null;
    target.et_password = null;
    target.tv_code = null;

    // Detaches each listener so none keeps holding the activity.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
