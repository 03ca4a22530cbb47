/*
 * Wires the camera activity's close button, album button and shutter button to its fields and
 * click handlers, and undoes that wiring on unbind. The constructor looks up each view in the
 * source view, stores it on the target and in a private field, and gives it a debouncing listener
 * that calls the matching target method. unbind clears the target fields and the listeners, then
 * hands off to the base binding.
 */
package com.hc.juniu.camera.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseGoogleCameraActivity_ViewBinding;

public class CameraModule1Activity_ViewBinding extends BaseGoogleCameraActivity_ViewBinding {

    private CameraModule1Activity target;

    private View view7f080161;
    private View view7f080154;
    private View view7f08029a;

    public CameraModule1Activity_ViewBinding(CameraModule1Activity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CameraModule1Activity_ViewBinding(final CameraModule1Activity target, View source) {
        // The base binding runs first, so its views are bound before these three.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string becomes part of that
        // error message.
        view = Utils.findRequiredView(source, R.id.ll_close, "field 'll_close' and method 'clickClose'");
        target.ll_close = view;
        view7f080161 = view;
        // Rapid repeated taps are filtered before clickClose is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_album, "field 'll_album' and method 'clickAlbum'");
        target.ll_album = view;
        view7f080154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAlbum();
            }
        });
        view = Utils.findRequiredView(source, R.id.take_photo_button, "field 'take_photo_button' and method 'clickTakePhotoButton'");
        // castView throws if the view is not an ImageView.
        target.take_photo_button = Utils.castView(view, R.id.take_photo_button, "field 'take_photo_button'", ImageView.class);
        view7f08029a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTakePhotoButton();
            }
        });
    }

    @Override
    public void unbind() {
        CameraModule1Activity target = this.target;
        // The target is cleared right after the check, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_close = null;
        target.ll_album = null;
        target.take_photo_button = null;

        // Listeners are removed through the held views because the target's fields were already
        // nulled.
        view7f080161.setOnClickListener(null);
        view7f080161 = null;
        view7f080154.setOnClickListener(null);
        view7f080154 = null;
        view7f08029a.setOnClickListener(null);
        view7f08029a = null;

        super.unbind();
    }
}
