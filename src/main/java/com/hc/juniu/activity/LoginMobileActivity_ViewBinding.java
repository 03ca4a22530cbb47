/*
 * Binds the login screen's views to LoginMobileActivity and routes their clicks to its handler
 * methods. The constructor looks up each view by id under source, writes the TextView and
 * EditTextWithDel references into the activity's fields, and keeps every clickable view in a
 * private field so unbind can detach its listener. Clicks pass through DebouncingOnClickListener,
 * so a rapid second tap is dropped. unbind may run only once; after it, both the activity fields
 * and the held views are cleared.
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

public class LoginMobileActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private LoginMobileActivity target;

  /**
   * These view fields exist only so unbind can remove the click listener set on each one.
   */
  private View tvUserAgreementView;

  private View tvPrivateAgreementView;

  private View tvMessageView;

  private View ivBackView;

  private View llPasswordView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * layout.
   */
  @UiThread
  public LoginMobileActivity_ViewBinding(LoginMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginMobileActivity_ViewBinding(final LoginMobileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error. The one lookup is cast for the field and also used as the click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tv_user' and method 'tv_user_agreement'");
    target.tv_user = Utils.castView(view, R.id.tv_user_agreement, "field 'tv_user'", TextView.class);
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_user_agreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_agreement, "field 'tv_private' and method 'tv_private_agreement'");
    target.tv_private = Utils.castView(view, R.id.tv_private_agreement, "field 'tv_private'", TextView.class);
    tvPrivateAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_private_agreement();
      }
    });
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tv_message' and method 'message'");
    target.tv_message = Utils.castView(view, R.id.tv_message, "field 'tv_message'", TextView.class);
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
    // iv_back and ll_password get only a click handler and no field in the activity, so only the
    // held view references point to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_password, "method 'll_password'");
    llPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_password();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginMobileActivity target = this.target;
    // A second call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user = null;
    target.tv_private = null;
    target.et_mobile = null;
    target.tv_message = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture the activity.
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvPrivateAgreementView.setOnClickListener(null);
    tvPrivateAgreementView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llPasswordView.setOnClickListener(null);
    llPasswordView = null;
  }
}
