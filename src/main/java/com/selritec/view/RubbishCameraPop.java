/*
 * Bottom sheet inflated from rub_pop_camera whose three actions are wired in onCreate: open the
 * camera screen, open a single-photo album picker, or cancel. Every action dismisses the sheet
 * first.
 */
package com.selritec.view;

import android.app.Activity;
import android.view.View;

import com.hc.juniu.R;
import com.hc.juniu.easyphotos.GlideEngine;
import com.huantansheng.easyphotos.EasyPhotos;
import com.lxj.xpopup.core.BottomPopupView;
import com.selritec.activity.CameraRubbishActivity;

/**
 * Bottom sheet of the photo search: take a picture (the path comes back to the opener as event
 * 1010) or pick one from the album (request 101 in the opener's onActivityResult).
 */
public class RubbishCameraPop extends BottomPopupView {

    /**
     * Both screens are started from this activity, so their results go back to it rather than to
     * the popup.
     */
    private final Activity mActivity;

    public RubbishCameraPop(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.rub_pop_camera;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_pop_camera).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                CameraRubbishActivity.start(mActivity, 0);
            }
        });
        findViewById(R.id.tv_pop_album).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Album picker using Glide to load thumbnails, the given FileProvider authority
                // for files, and a limit of one photo.
                EasyPhotos.createAlbum(mActivity, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.hc.juniu.fileprovider")
                        .setCount(1)
                        .start(101);
            }
        });
        findViewById(R.id.tv_pop_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
