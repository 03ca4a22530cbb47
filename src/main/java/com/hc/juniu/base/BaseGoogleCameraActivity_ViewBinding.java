/*
 * Connects BaseGoogleCameraActivity to its layout. It looks up each view under a root view, stores
 * it in the activity's fields, and gives the three buttons click listeners that call clickLight,
 * clickPicSize and clickSound. unbind nulls those fields and removes the listeners, and it can run
 * only once per binding.
 */
package com.hc.juniu.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.hc.mylibrary.easynavigation.view.NineView;
import com.hc.mylibrary.easynavigation.view.PlaneView;
import com.hc.mylibrary.easynavigation.view.cameraview.CameraView;

public class BaseGoogleCameraActivity_ViewBinding implements Unbinder{
  private BaseGoogleCameraActivity target;

  /**
   * Holds the ll_light view apart from the activity field, so unbind can still remove its listener
   * after the field is nulled.
   */
  private View view7f0900e0;

  private View view7f090106;

  private View view7f090114;

  public BaseGoogleCameraActivity_ViewBinding(BaseGoogleCameraActivity target) {
    // With no explicit root, the lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BaseGoogleCameraActivity_ViewBinding(final BaseGoogleCameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that names the field and method in the given text if
    // the id is missing, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.ll_light, "field 'll_light' and method 'clickLight'");
    target.ll_light = view;
    view7f0900e0 = view;
    // A debouncing listener drops rapid repeat taps, so one burst of taps does not open the flash
    // dialog more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLight();
      }
    });
    target.iv_light = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'iv_light'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pic_size, "field 'll_pic_size' and method 'clickPicSize'");
    target.ll_pic_size = view;
    view7f090106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPicSize();
      }
    });
    // The R.id.ll_more view is stored in the field ll_sound, and its click calls clickSound.
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'll_sound' and method 'clickSound'");
    target.ll_sound = view;
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSound();
      }
    });
    target.camera_view = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'camera_view'", CameraView.class);
    target.view_nine = Utils.findRequiredViewAsType(source, R.id.view_nine, "field 'view_nine'", NineView.class);
    target.view_plane = Utils.findRequiredViewAsType(source, R.id.view_plane, "field 'view_plane'", PlaneView.class);
  }

  @Override
  public void unbind() {
    BaseGoogleCameraActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of failing on
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_light = null;
    target.iv_light = null;
    target.ll_pic_size = null;
    target.ll_sound = null;
    target.camera_view = null;
    target.view_nine = null;
    target.view_plane = null;

    // Listeners are removed through the kept references, because the target's view fields were
    // nulled just above.
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
  }
}
