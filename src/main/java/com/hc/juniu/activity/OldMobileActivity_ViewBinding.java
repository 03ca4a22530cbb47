/*
 * Binds OldMobileActivity's views and click handlers from a root view, and undoes both in
 * unbind(). The one-argument constructor uses the activity's window decor view as that root.
 * tv_return and tv_ok are stored in the activity's fields and wired to the methods of the same
 * names. iv_back only gets a click handler calling iv_back(). Each clickable view is also kept
 * here so unbind() can remove its listener.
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

public class OldMobileActivity_ViewBinding implements Unbinder {
  private OldMobileActivity target;

  private View tvReturnView;

  private View tvOkView;

  private View ivBackView;

  @UiThread
  public OldMobileActivity_ViewBinding(OldMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldMobileActivity_ViewBinding(final OldMobileActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditTextWithDel.class);
    // One lookup serves both the field and the click handler, which is why the description lists
    // both.
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tv_return' and method 'tv_return'");
    target.tv_return = Utils.castView(view, R.id.tv_return, "field 'tv_return'", TextView.class);
    tvReturnView = view;
    // Debouncing listener, so a quick double tap runs tv_return() once rather than sending two
    // code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_return();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'tv_ok'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_ok();
      }
    });
    // iv_back has no field in the activity, so the view is kept only to detach its listener later.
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
    OldMobileActivity target = this.target;
    // Clearing target on the first call makes a second unbind() throw rather than silently run
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it holds no views after unbinding.
    target.tv_mobile = null;
    target.et_mobile = null;
    target.tv_return = null;
    target.tv_ok = null;

    // The listeners capture the activity, so detaching them drops the views' references to it.
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
