/*
 * Camera screen for capturing or picking one image. A live preview runs between onResume and
 * onPause. The shutter button saves the captured bytes to temp.jpg in ComFilePath's default
 * directory. The album button opens an EasyPhotos picker with request code 101. Either route
 * passes a single file path to UIHelper.startAutographAlbumActivity and then finishes this
 * activity, and an incoming event with code 89478485 also closes it.
 */
package com.hc.juniu.tuning.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseGoogleCameraActivity;
import com.hc.juniu.common.ComFilePath;
import com.hc.juniu.easyphotos.GlideEngine;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.tool.FileUtils;
import com.hc.juniu.tool.UIHelper;
import com.hc.mylibrary.easynavigation.view.cameraview.CameraImpl;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

public class AutographAddActivity extends BaseGoogleCameraActivity {
    @BindView(R.id.take_photo_button)
    ImageView take_photo_button;
    @BindView(R.id.v_frame)
    View v_frame;

    /**
     * Restarts the preview each time the activity returns to the foreground; the null check skips
     * the call when the inherited camera_view field is unset.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (camera_view != null) {
            camera_view.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera_view != null) {
            camera_view.stop();
        }
    }

    @OnClick(R.id.iv_close)
    void clickClose() {
        finish();
    }

    @OnClick(R.id.iv_album)
    void clickAlbum() {
        // Opens the picker with the puzzle and clean menus turned off; 101 must match the request
        // code tested in onActivityResult, or the chosen photo is ignored.
        EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(101);
    }

    Bitmap bitmap;

    @OnClick(R.id.take_photo_button)
    void clickTakePhotoButton() {

        // Ignores rapid repeat taps and any tap while camera_view is disabled, which it becomes
        // just below, so only one capture runs per screen.
        if (UIHelper.clickDebounce() || !camera_view.isEnabled()) {
            return;
        }
        camera_view.setEnabled(false);
        camera_view.takePicture();
        // The callback is added on each tap, and onPictureTaken delivers the picture as a byte
        // array.
        camera_view.addCallback(new CameraImpl.Callback() {
            @Override
            public void onPictureTaken(CameraImpl cameraView, final byte[] data) {
                super.onPictureTaken(cameraView, data);
                // Writing to disk runs off the UI thread; every capture overwrites the same
                // temp.jpg, so the next screen must read it before another capture replaces it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        File tempFile = new File(ComFilePath.getDefaultPath(AutographAddActivity.this), "temp.jpg");
                        FileUtils.saveByteToFile(data, tempFile);
                        UIHelper.startAutographAlbumActivity(AutographAddActivity.this, tempFile.getAbsolutePath());
                        finish();
                    }
                }).start();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 101 is handled; a cancelled picker, a null
        // intent or an empty photo list leaves this screen open.
        if (Activity.RESULT_OK == resultCode && requestCode == 101) {
            if (data == null) {
                return;
            }
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (photos != null && photos.size() > 0) {
                // Only the first selected photo's path is used, even if the picker returned
                // several.
                UIHelper.startAutographAlbumActivity(AutographAddActivity.this, photos.get(0).path);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bitmap != null && bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_autograph_add;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Code 89478485 closes this screen; every event is first handed to the superclass handler.
        if (event.getCode() == 89478485) {
            finish();
        }
    }
}
