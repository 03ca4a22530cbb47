/*
 * Takes one photo with the inherited camera_view and hands its file path on in one of two ways.
 * start checks the camera permission first and, if it is missing, asks for the camera and storage
 * groups before launching; the type extra is passed either way. A finished shot writes the bytes
 * to a file from ComFilePath, then either posts an event carrying the path or opens
 * SearchRubbishPhotoActivity with it, and closes this screen. The shutter button is disabled
 * during a capture and while the activity is paused, and enabled again on resume.
 */
package com.selritec.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseGoogleCameraActivity;
import com.hc.juniu.common.ComFilePath;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.FileUtils;
import com.hc.mylibrary.easynavigation.view.cameraview.CameraImpl;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;

/**
 * 实时垃圾
 */
public class CameraRubbishActivity extends BaseGoogleCameraActivity {

    int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_google_camera_photo;
    }

    @BindView(R.id.take_photo_button)
    ImageView take_photo_button;

    @Override
    protected void initData() {
        super.initData();
        // 0: send the photo path as an event, otherwise open the photo search page
        type = getIntent().getIntExtra("type", 0);
        camera_view.addCallback(mCallback);
        camera_view.setFlash(0);
    }

    @OnClick(R.id.ll_close)
    void clickClose() {
        back();
    }

    public void back() {
        finish();
    }

    @OnClick(R.id.take_photo_button)
    void clickTakePhotoButton() {
        // Disabled before capturing so that a second tap cannot start another takePicture while
        // one is pending; only onResume enables it again, since the activity finishes after a
        // shot.
        take_photo_button.setEnabled(false);
        camera_view.takePicture();
    }

    String path;

    private CameraImpl.Callback mCallback = new CameraImpl.Callback() {

        @Override
        public void onPictureTaken(CameraImpl camera, byte[] data) {
            super.onPictureTaken(camera, data);
            File file = ComFilePath.getSaveFile(CameraRubbishActivity.this);
            path = file.getAbsolutePath();
            // The save call runs before the path is sent or passed on.
            FileUtils.saveByteToFile(data, file);

            if (type == 0) {
                // The event carries the path under code 1010, and a subscriber must use the same
                // code to receive it.
                EventBusUtil.sendEvent(new Event<String>(1010, path));
            } else {
                SearchRubbishPhotoActivity.start(CameraRubbishActivity.this, path, null);
            }

            finish();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        take_photo_button.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        take_photo_button.setEnabled(false);
    }

    public static void start(Activity activity, int type) {

        if (activity == null) return;
        // Only CAMERA is checked here, so when it is already granted the storage group is not
        // requested.
        int re = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA);
        if (re == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(activity, CameraRubbishActivity.class);
            intent.putExtra("type", type);
            activity.startActivity(intent);
        } else {
            AndPermission.with(activity).runtime()
                    .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                    .onGranted(permissions -> {
                        Intent intent = new Intent(activity, CameraRubbishActivity.class);
                        intent.putExtra("type", type);
                        activity.startActivity(intent);
                    })
                    .onDenied(permissions -> Tip.show(activity.getString(R.string.camera_text_1)))
                    .start();
        }
    }
}
