/*
 * Binds the three tab views and the sound icon in a CameraMoreDialog. Each tab's click is routed
 * through a DebouncingOnClickListener to clickTab1, clickTab2 or clickTab3. The tab views are also
 * kept in this binder's own fields. That way unbind can still detach their listeners after the
 * dialog's fields have been nulled.
 */
package com.hc.juniu.camera.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class CameraMoreDialog_ViewBinding implements Unbinder {
  private CameraMoreDialog target;

  /**
   * These fields hold each tab view for listener removal in unbind, independent of the dialog's
   * fields.
   */
  private View view7f0801ad;

  private View view7f0801ae;

  private View view7f0801af;

  public CameraMoreDialog_ViewBinding(CameraMoreDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public CameraMoreDialog_ViewBinding(final CameraMoreDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_tab_1, "field 'll_tab_1' and method 'clickTab1'");
    target.ll_tab_1 = view;
    view7f0801ad = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap runs clickTab1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_2, "field 'll_tab_2' and method 'clickTab2'");
    target.ll_tab_2 = view;
    view7f0801ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_3, "field 'll_tab_3' and method 'clickTab3'");
    target.ll_tab_3 = view;
    view7f0801af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab3();
      }
    });
    // findRequiredViewAsType throws if R.id.iv_sound is missing from the layout or is not an
    // ImageView.
    target.iv_sound = Utils.findRequiredViewAsType(source, R.id.iv_sound, "field 'iv_sound'", ImageView.class);
  }

  @Override
  public void unbind() {
    CameraMoreDialog target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_tab_1 = null;
    target.ll_tab_2 = null;
    target.ll_tab_3 = null;
    target.iv_sound = null;

    // Listeners are removed so the views no longer reference the dialog through the captured
    // target.
    view7f0801ad.setOnClickListener(null);
    view7f0801ad = null;
    view7f0801ae.setOnClickListener(null);
    view7f0801ae = null;
    view7f0801af.setOnClickListener(null);
    view7f0801af = null;
  }
}
