/*
 * Connects the three tab views of a CameraMainTabAppView. For each tab it finds the required view,
 * stores it both in the target's field and in a private field here, and attaches a debouncing
 * click listener that calls the matching clickTab method. unbind clears the target fields,
 * detaches each listener and drops the private references, so the views no longer call into the
 * target.
 */
package com.hc.juniu.camera.appview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class CameraMainTabAppView_ViewBinding implements Unbinder {
  private CameraMainTabAppView target;

  /**
   * Kept apart from the target's fields so unbind can still remove the listener after those fields
   * are nulled.
   */
  private View llTab1View;

  private View llTab2View;

  private View llTab3View;

  @UiThread
  public CameraMainTabAppView_ViewBinding(CameraMainTabAppView target) {
    this(target, target);
  }

  @UiThread
  public CameraMainTabAppView_ViewBinding(final CameraMainTabAppView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_tab_1, "field 'll_tab_1' and method 'clickTab1'");
    target.ll_tab_1 = view;
    llTab1View = view;
    // The debouncing listener keeps rapid repeated taps from each reaching clickTab1.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_2, "field 'll_tab_2' and method 'clickTab2'");
    target.ll_tab_2 = view;
    llTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_3, "field 'll_tab_3' and method 'clickTab3'");
    target.ll_tab_3 = view;
    llTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab3();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraMainTabAppView target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_tab_1 = null;
    target.ll_tab_2 = null;
    target.ll_tab_3 = null;

    // Listeners are removed through the private references, because the target fields have already
    // been cleared above.
    llTab1View.setOnClickListener(null);
    llTab1View = null;
    llTab2View.setOnClickListener(null);
    llTab2View = null;
    llTab3View.setOnClickListener(null);
    llTab3View = null;
  }
}
