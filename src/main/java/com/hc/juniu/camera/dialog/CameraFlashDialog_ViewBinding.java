/*
 * Finds the dialog's RecyclerView and assigns it, then nulls it again on unbind. The one-argument
 * constructor searches getWindow().getDecorView(), so the content view must be set first.
 */
package com.hc.juniu.camera.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class CameraFlashDialog_ViewBinding implements Unbinder {
  private CameraFlashDialog target;

  public CameraFlashDialog_ViewBinding(CameraFlashDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraFlashDialog_ViewBinding(CameraFlashDialog target, View source) {
    this.target = target;

    target.view_recycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'view_recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CameraFlashDialog target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_recycler = null;
  }
}
