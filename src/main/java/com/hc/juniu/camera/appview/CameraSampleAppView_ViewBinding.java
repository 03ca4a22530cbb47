/*
 * Binds iv_sample and tv_make into a CameraSampleAppView and sends tv_make's clicks to clickMake
 * through a debouncing listener. unbind nulls both fields, detaches the listener and drops its own
 * reference.
 */
package com.hc.juniu.camera.appview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class CameraSampleAppView_ViewBinding implements Unbinder {
  private CameraSampleAppView target;

  private View tvMakeView;

  @UiThread
  public CameraSampleAppView_ViewBinding(CameraSampleAppView target) {
    this(target, target);
  }

  @UiThread
  public CameraSampleAppView_ViewBinding(final CameraSampleAppView target, View source) {
    this.target = target;

    View view;
    target.iv_sample = Utils.findRequiredViewAsType(source, R.id.iv_sample, "field 'iv_sample'", ImageView.class);
    // The view is first fetched as a plain View so it can carry the click listener. castView then
    // checks that it is a TextView before it is stored as tv_make.
    view = Utils.findRequiredView(source, R.id.tv_make, "field 'tv_make' and method 'clickMake'");
    target.tv_make = Utils.castView(view, R.id.tv_make, "field 'tv_make'", TextView.class);
    // Held here so unbind can detach the listener even after target.tv_make has been cleared.
    tvMakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMake();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraSampleAppView target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_sample = null;
    target.tv_make = null;

    tvMakeView.setOnClickListener(null);
    tvMakeView = null;
  }
}
