/*
 * Binds LoginMobileCodeActivity's views. tv_mobile and et_mobile are plain fields, tv_login and
 * tv_return are fields that also forward clicks to login and tv_return, and iv_back is a click
 * target only. Each clickable view is kept privately so unbind can detach its
 * DebouncingOnClickListener. unbind clears the activity's fields and may be called only once.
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

public class LoginMobileCodeActivity_ViewBinding implements Unbinder {
  private LoginMobileCodeActivity target;

  private View tvLoginView;

  private View tvReturnView;

  private View ivBackView;

  /**
   * Binds against the decor view, so ids anywhere in the activity's window are found.
   */
  @UiThread
  public LoginMobileCodeActivity_ViewBinding(LoginMobileCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginMobileCodeActivity_ViewBinding(final LoginMobileCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditTextWithDel.class);
    // The tv_login click goes to the same login method that the text listener calls when six
    // digits are typed.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'login'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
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
    LoginMobileCodeActivity target = this.target;
    // target is nulled first, so a repeated unbind throws here instead of running on views that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_mobile = null;
    target.et_mobile = null;
    target.tv_login = null;
    target.tv_return = null;

    // Listeners are removed from the kept views before the references are dropped.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
