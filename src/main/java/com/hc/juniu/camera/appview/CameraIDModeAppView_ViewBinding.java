/*
 * Binds view_recycler for a CameraIDModeAppView and releases it again. The constructor looks the
 * RecyclerView up by id in the source view and throws if it is missing or of another type, and
 * unbind clears the field.
 */
package com.hc.juniu.camera.appview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class CameraIDModeAppView_ViewBinding implements Unbinder {
  private CameraIDModeAppView target;

  @UiThread
  public CameraIDModeAppView_ViewBinding(CameraIDModeAppView target) {
    this(target, target);
  }

  @UiThread
  public CameraIDModeAppView_ViewBinding(CameraIDModeAppView target, View source) {
    this.target = target;

    target.view_recycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'view_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraIDModeAppView target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_recycler = null;
  }
}
