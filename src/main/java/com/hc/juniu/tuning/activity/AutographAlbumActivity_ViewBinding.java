/*
 * Binds AutographAlbumActivity's crop view and its back, rotate and next buttons inside source.
 * All three clicks go through onViewClicked, which tells them apart by view id, and each uses a
 * debouncing listener. unbind clears the crop view field and the listeners and may be called only
 * once.
 */
package com.hc.juniu.tuning.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.hc.juniu.tool.crop_image.MyCropImage;

public class AutographAlbumActivity_ViewBinding implements Unbinder {
  private AutographAlbumActivity target;

  private View backView;
  private View rotateView;
  private View nextView;

  public AutographAlbumActivity_ViewBinding(AutographAlbumActivity target) {
    // With no root given, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AutographAlbumActivity_ViewBinding(final AutographAlbumActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_crop is missing from the layout or is not a MyCropImage.
    target.iv_crop = Utils.findRequiredViewAsType(source, R.id.iv_crop, "field 'iv_crop'", MyCropImage.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rotate, "method 'onViewClicked'");
    rotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AutographAlbumActivity target = this.target;
    // A second unbind throws rather than touching views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_crop = null;

    // Removing the listeners drops the views' references back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    rotateView.setOnClickListener(null);
    rotateView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
