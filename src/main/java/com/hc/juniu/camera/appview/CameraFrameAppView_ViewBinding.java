/*
 * Wires iv_frame into a CameraFrameAppView and clears it again. The constructors look the view up
 * by id and fail if it is absent or not an ImageView, and unbind nulls the field.
 */
package com.hc.juniu.camera.appview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class CameraFrameAppView_ViewBinding implements Unbinder {
  private CameraFrameAppView target;

  @UiThread
  public CameraFrameAppView_ViewBinding(CameraFrameAppView target) {
    // The one-argument form searches the target's own view tree.
    this(target, target);
  }

  @UiThread
  public CameraFrameAppView_ViewBinding(CameraFrameAppView target, View source) {
    this.target = target;

    target.iv_frame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'iv_frame'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraFrameAppView target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_frame = null;
  }
}
