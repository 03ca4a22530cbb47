/*
 * Wires the camera module screen's views into the fields of CameraModule2Activity and routes taps
 * on five of them to its click methods, on top of what the base camera binding binds. The
 * constructor finds each view by id under a root view and stores it on the activity. For each
 * clickable view it also keeps a private reference, so its listener can be removed later. unbind
 * reverses this and is single use, since a second call throws.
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
import com.hc.juniu.camera.appview.CameraSampleAppView;
import com.hc.juniu.camera.sliding.SlidingTabView;

public class CameraModule2Activity_ViewBinding extends BaseGoogleCameraActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a repeated unbind call is detected.
     */
    private CameraModule2Activity target;

    /**
     * Private copies of the clickable views, kept so unbind can still reach them to remove
     * listeners after the activity fields are nulled.
     */
    private View llCloseView;
    private View llBackView;
    private View llAlbumView;
    private View takePhotoView;
    private View llPhotoListView;

    /**
     * Uses the window's decor view as the search root, so each id is looked up across the whole
     * activity window.
     */
    public CameraModule2Activity_ViewBinding(CameraModule2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CameraModule2Activity_ViewBinding(final CameraModule2Activity target, View source) {
        super(target, source);
        this.target = target;
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", SlidingTabView.class);
        target.tv_select_text = Utils.findRequiredViewAsType(source, R.id.tv_select_text, "field 'tv_select_text'", TextView.class);
        // Throws if the layout has no view with this id, and the description string is used in
        // that error message.
        View viewById = Utils.findRequiredView(source, R.id.ll_close, "field 'll_close' and method 'clickClose'");
        target.ll_close = viewById;
        llCloseView = viewById;
        // DebouncingOnClickListener ignores a tap that arrives before the previous one has
        // settled, so a rapid double tap runs clickClose once.
        viewById.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClose();
            }
        });
        View viewById1 = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'clickBack'");
        target.ll_back = viewById1;
        llBackView = viewById1;
        viewById1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        View viewById2 = Utils.findRequiredView(source, R.id.ll_album, "field 'll_album' and method 'clickAlbum'");
        target.ll_album = viewById2;
        llAlbumView = viewById2;
        viewById2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.clickAlbum();
            }
        });
        target.iv_camera_pic = Utils.findRequiredViewAsType(source, R.id.iv_camera_pic, "field 'iv_camera_pic'", ImageView.class);

        target.view_id_mode_sample = Utils.findRequiredViewAsType(source, R.id.view_id_mode_sample, "field 'view_id_mode_sample'", CameraSampleAppView.class);

        target.view_frame = Utils.findRequiredViewAsType(source, R.id.view_frame, "field 'view_frame'", CameraFrameAppView.class);
        target.view_id_mode = Utils.findRequiredViewAsType(source, R.id.view_id_mode, "field 'view_id_mode'", CameraIDModeAppView.class);

        View viewById3 = Utils.findRequiredView(source, R.id.take_photo_button, "field 'take_photo_button' and method 'clickTakePhotoButton'");
        // Fetched untyped for the listener, then cast with a type check, so a layout where this id
        // is not an ImageView fails here with a named field.
        target.take_photo_button = Utils.castView(viewById3, R.id.take_photo_button, "field 'take_photo_button'", ImageView.class);
        takePhotoView = viewById3;
        viewById3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTakePhotoButton();
            }
        });

        // The view with id fl_photo_list fills the ll_photo_list field, so search layouts for
        // fl_photo_list when changing it.
        View viewById4 = Utils.findRequiredView(source, R.id.fl_photo_list, "field 'll_photo_list' and method 'clickPhotoList'");
        target.ll_photo_list = viewById4;
        llPhotoListView = viewById4;
        viewById4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPhotoList();
            }
        });

        target.iv_photo_list = Utils.findRequiredViewAsType(source, R.id.iv_photo_list, "field 'iv_photo_list'", ImageView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    }

    @Override
    public void unbind() {
        CameraModule2Activity target = this.target;
        // Because target is nulled just below, a second unbind lands here instead of clearing
        // fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.magic_indicator = null;
        target.tv_select_text = null;
        target.ll_close = null;
        target.ll_back = null;
        target.ll_album = null;
        target.iv_camera_pic = null;
        target.view_id_mode_sample = null;
        target.view_frame = null;
        target.view_id_mode = null;
        target.take_photo_button = null;
        target.ll_photo_list = null;
        target.iv_photo_list = null;
        target.tv_number = null;

        // Each anonymous listener captures the activity, so leaving them on the views would keep
        // the activity reachable as long as the views live.
        llCloseView.setOnClickListener(null);
        llCloseView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
        llAlbumView.setOnClickListener(null);
        llAlbumView = null;
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        llPhotoListView.setOnClickListener(null);
        llPhotoListView = null;
        // The base class is unbound last, after this class has released its own views.
        super.unbind();
    }
}
