/*
 * Looks up PasswordLoginActivity's views in the given root and stores four of them in its fields.
 * It wires six click handlers through debouncing listeners and keeps each clicked view so unbind
 * can detach it. unbind() nulls the fields and listeners and marks the binding as used, so a
 * second call throws.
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

/**
 * Binds PasswordLoginActivity's views and click handlers; unbind releases them and may run only
 * once.
 */
public class PasswordLoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a second unbind is detected.
   */
  private PasswordLoginActivity target;

  /**
   * Kept only so unbind can remove the listener that was set on this view.
   */
  private View tvLoginView;

  private View tvFogPasView;

  private View ivBackView;

  private View tvUserAgreementView;

  private View tvPrivateAgreementView;

  private View tvCodeLoginView;

  @UiThread
  public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is the wrong type. Any views bound before that point
    // stay bound.
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditTextWithDel.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditTextWithDel.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'tv_login'");
    // tv_login is both stored in a field and given a click handler, which is why it goes through
    // findRequiredView and castView instead of one typed lookup.
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    // The debouncing listener drops a tap that follows another one too quickly, so a double tap
    // starts only one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_login();
      }
    });
    // Bound only for its click, so the activity has no field for it and unbind has nothing to null
    // on the activity.
    view = Utils.findRequiredView(source, R.id.tv_fog_pas, "method 'tv_fog_pas'");
    tvFogPasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_fog_pas();
      }
    });
    // The back arrow calls back() on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'tv_user_agreement'");
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_user_agreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_agreement, "method 'tv_private_agreement'");
    tvPrivateAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_private_agreement();
      }
    });
    // The last binding. tv_code_login calls back into the activity to switch to code login.
    view = Utils.findRequiredView(source, R.id.tv_code_login, "method 'tv_code_login'");
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_code_login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordLoginActivity target = this.target;
    // Guards against a second unbind. The first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard is already set before any of the later steps run.
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbinding.
    target.et_mobile = null;
    target.et_password = null;
    target.tv_tip = null;
    target.tv_login = null;

    // Each listener is an anonymous class that holds target. Removing it lets the activity be
    // collected even if the view lives on.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvFogPasView.setOnClickListener(null);
    tvFogPasView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvPrivateAgreementView.setOnClickListener(null);
    tvPrivateAgreementView = null;
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
  }
}
