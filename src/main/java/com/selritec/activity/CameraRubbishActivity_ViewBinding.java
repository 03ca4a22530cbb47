/*
 * Extends the base camera binding: the super constructor binds the inherited views first, then
 * this class binds take_photo_button and attaches debounced click listeners for the shutter and
 * ll_close. unbind releases this class's own field and listeners before calling super.unbind, and
 * throws IllegalStateException if called a second time.
 */
package com.selritec.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseGoogleCameraActivity_ViewBinding;

public class CameraRubbishActivity_ViewBinding extends BaseGoogleCameraActivity_ViewBinding {
  private CameraRubbishActivity target;

  private View view7f080179;

  private View view7f080116;

  public CameraRubbishActivity_ViewBinding(CameraRubbishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraRubbishActivity_ViewBinding(final CameraRubbishActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One view serves as both the bound field and a click source, so the same lookup is cast to
    // ImageView for the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.take_photo_button, "field 'take_photo_button' and method 'clickTakePhotoButton'");
    target.take_photo_button = Utils.castView(view, R.id.take_photo_button, "field 'take_photo_button'", ImageView.class);
    view7f080179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTakePhotoButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'clickClose'");
    view7f080116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
  }

  @Override
  public void unbind() {
    CameraRubbishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.take_photo_button = null;

    view7f080179.setOnClickListener(null);
    view7f080179 = null;
    view7f080116.setOnClickListener(null);
    view7f080116 = null;

    // Called last, after this class's own references are cleared.
    super.unbind();
  }
}
