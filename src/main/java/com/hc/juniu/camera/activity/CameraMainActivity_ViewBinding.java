/*
 * Binds a CameraMainActivity to its views on top of the bindings its base class sets up. The
 * constructor first lets BaseGoogleCameraActivity_ViewBinding bind the shared camera views. It
 * then looks up the activity's own tab indicators, mode panels, thumbnail and counters by id, and
 * routes five clickable views (close, back, album, shutter and photo list) to the activity's
 * handlers. unbind clears these fields and listeners and then hands over to the base unbind, so
 * each binding may be released only once.
 */
package com.hc.juniu.camera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseGoogleCameraActivity_ViewBinding;
import com.hc.juniu.camera.appview.CameraFrameAppView;
import com.hc.juniu.camera.appview.CameraIDModeAppView;
import com.hc.juniu.camera.appview.CameraMainTabAppView;
import com.hc.juniu.camera.appview.CameraSampleAppView;
import com.hc.juniu.camera.sliding.SlidingTabView;

public class CameraMainActivity_ViewBinding extends BaseGoogleCameraActivity_ViewBinding {
  /**
   * This is kept separate from the base class's own target so this level can clear the fields it
   * set and detect a second unbind.
   */
  private CameraMainActivity target;

  private View mCloseView;
  private View mBackView;
  private View mAlbumView;
  private View mTakePhotoView;
  private View mPhotoListView;

  public CameraMainActivity_ViewBinding(CameraMainActivity target) {
    // Uses the activity window's decor view as the root for every lookup, so it must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public CameraMainActivity_ViewBinding(final CameraMainActivity target, View source) {
    // Base fields are bound first; a missing view there throws before any of the fields below are
    // touched.
    super(target, source);

    this.target = target;

    target.indicator_main = Utils.findRequiredViewAsType(source, R.id.indicator_main, "field 'indicator_main'", SlidingTabView.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", SlidingTabView.class);
    target.tv_select_text = Utils.findRequiredViewAsType(source, R.id.tv_select_text, "field 'tv_select_text'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_close, "field 'll_close' and method 'clickClose'");
    // ll_close, ll_back, ll_album and ll_photo_list are plain View fields, so the found view is
    // stored directly, while take_photo_button goes through castView to check that it is an
    // ImageView.
    target.ll_close = view;
    mCloseView = view;
    // Each clickable view gets a debouncing listener that ignores clicks arriving before it
    // re-enables on the main thread, so one tap reaches its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'clickBack'");
    target.ll_back = view;
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_album, "field 'll_album' and method 'clickAlbum'");
    target.ll_album = view;
    mAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlbum();
      }
    });
    target.iv_camera_pic = Utils.findRequiredViewAsType(source, R.id.iv_camera_pic, "field 'iv_camera_pic'", ImageView.class);
    target.view_tab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'view_tab'", CameraMainTabAppView.class);
    target.view_id_mode_sample = Utils.findRequiredViewAsType(source, R.id.view_id_mode_sample, "field 'view_id_mode_sample'", CameraSampleAppView.class);
    target.view_frame = Utils.findRequiredViewAsType(source, R.id.view_frame, "field 'view_frame'", CameraFrameAppView.class);
    target.view_id_mode = Utils.findRequiredViewAsType(source, R.id.view_id_mode, "field 'view_id_mode'", CameraIDModeAppView.class);
    view = Utils.findRequiredView(source, R.id.take_photo_button, "field 'take_photo_button' and method 'clickTakePhotoButton'");
    target.take_photo_button = Utils.castView(view, R.id.take_photo_button, "field 'take_photo_button'", ImageView.class);
    mTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTakePhotoButton();
      }
    });
    // The layout id here is fl_photo_list while the field is ll_photo_list; the description string
    // names the field, so a missing view is reported under ll_photo_list.
    view = Utils.findRequiredView(source, R.id.fl_photo_list, "field 'll_photo_list' and method 'clickPhotoList'");
    target.ll_photo_list = view;
    mPhotoListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhotoList();
      }
    });
    target.iv_photo_list = Utils.findRequiredViewAsType(source, R.id.iv_photo_list, "field 'iv_photo_list'", ImageView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    // v_content is stored as a plain View with no type check.
    target.v_content = Utils.findRequiredView(source, R.id.v_content, "field 'v_content'");
  }

  @Override
  public void unbind() {
    CameraMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second call fail with IllegalStateException instead of
    // touching views that were already released.
    this.target = null;

    target.indicator_main = null;
    target.magic_indicator = null;
    target.tv_select_text = null;
    target.ll_close = null;
    target.ll_back = null;
    target.ll_album = null;
    target.iv_camera_pic = null;
    target.view_tab = null;
    target.view_id_mode_sample = null;
    target.view_frame = null;
    target.view_id_mode = null;
    target.take_photo_button = null;
    target.ll_photo_list = null;
    target.iv_photo_list = null;
    target.tv_number = null;
    target.v_content = null;

    mCloseView.setOnClickListener(null);
    mCloseView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
    mAlbumView.setOnClickListener(null);
    mAlbumView = null;
    mTakePhotoView.setOnClickListener(null);
    mTakePhotoView = null;
    mPhotoListView.setOnClickListener(null);
    mPhotoListView = null;

    // The base unbind runs last, after this level's fields and listeners are released, which
    // reverses the constructor's order.
    super.unbind();
  }
}
