/*
 * Wires AutographAddActivity's views and clicks on top of the base camera activity's bindings. The
 * constructor looks up the shutter button, frame view, close icon and album icon inside source. It
 * stores them in the activity's fields or in private fields here and attaches debouncing click
 * listeners that call the matching activity methods. unbind reverses this and may run only once; a
 * second call throws.
 */
package com.hc.juniu.tuning.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseGoogleCameraActivity_ViewBinding;

public class AutographAddActivity_ViewBinding extends BaseGoogleCameraActivity_ViewBinding {
  private AutographAddActivity target;

  private View takePhotoButtonView;
  private View closeView;
  private View albumView;

  public AutographAddActivity_ViewBinding(AutographAddActivity target) {
    // With no explicit root given, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AutographAddActivity_ViewBinding(final AutographAddActivity target, View source) {
    // The superclass binds its own views before this class looks up its own.
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.take_photo_button, "field 'take_photo_button' and method 'clickTakePhotoButton'");
    target.take_photo_button = Utils.castView(view, R.id.take_photo_button, "field 'take_photo_button'", ImageView.class);
    takePhotoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTakePhotoButton();
      }
    });
    target.v_frame = Utils.findRequiredView(source, R.id.v_frame, "field 'v_frame'");
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album, "method 'clickAlbum'");
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlbum();
      }
    });
  }

  @Override
  public void unbind() {
    AutographAddActivity target = this.target;
    // Clearing target first means a repeated unbind hits this exception instead of touching views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.take_photo_button = null;
    target.v_frame = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    takePhotoButtonView.setOnClickListener(null);
    takePhotoButtonView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    albumView.setOnClickListener(null);
    albumView = null;

    // The superclass unbind runs last, after this class's own references are cleared.
    super.unbind();
  }
}
