/*
 * Binds CameraPhotoActivity's close and shutter views on top of the base camera binding and routes
 * their taps to clickClose and clickTakePhotoButton. unbind clears both fields, removes both
 * listeners and then unbinds the base. A second call throws because target is already null.
 */
package com.hc.juniu.camera.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseGoogleCameraActivity_ViewBinding;

public class CameraPhotoActivity_ViewBinding extends BaseGoogleCameraActivity_ViewBinding {
    private CameraPhotoActivity target;

    private View llCloseView;
    private View takePhotoView;

    public CameraPhotoActivity_ViewBinding(CameraPhotoActivity target) {
        // Searches the whole window through the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CameraPhotoActivity_ViewBinding(final CameraPhotoActivity target, View source) {
        super(target, source);
        this.target = target;

        View viewById = Utils.findRequiredView(source, R.id.ll_close, "field 'll_close' and method 'clickClose'");
        target.ll_close = viewById;
        llCloseView = viewById;
        viewById.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClose();
            }
        });

        View viewById1 = Utils.findRequiredView(source, R.id.take_photo_button, "field 'take_photo_button' and method 'clickTakePhotoButton'");
        // Cast with a type check, so a shutter view that is not an ImageView fails at bind time
        // with the field named in the message.
        target.take_photo_button = Utils.castView(viewById1, R.id.take_photo_button, "field 'take_photo_button'", ImageView.class);
        takePhotoView = viewById1;
        viewById1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTakePhotoButton();
            }
        });
    }

    @Override
    public void unbind() {
        CameraPhotoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ll_close = null;
        target.take_photo_button = null;

        // Listeners are removed because each one captures the activity and would keep it
        // reachable.
        llCloseView.setOnClickListener(null);
        llCloseView = null;
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        super.unbind();
    }
}
