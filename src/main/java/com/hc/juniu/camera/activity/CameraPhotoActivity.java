/*
 * Shows a camera screen that captures a photo, decodes and rotates it off the main thread, and
 * hands the Bitmap to the rest of the app through the event bus. start opens the screen once
 * camera access is available. It passes a type extra, and back reads it to decide whether the
 * photo editor opens when the screen closes. The shutter button is disabled from the tap until the
 * picture is handled and while the activity is paused, so repeated taps do not start new captures.
 */
package com.hc.juniu.camera.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseGoogleCameraActivity;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.BitmapUtils;
import com.hc.juniu.tool.UIHelper;
import com.hc.mylibrary.easynavigation.view.cameraview.CameraImpl;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class CameraPhotoActivity extends BaseGoogleCameraActivity {

    /**
     * @param activity
     * @param requestCode passed as the "type" extra; 0 opens the photo editor when this screen closes
     */
    public static void start(final Activity activity, int requestCode) {
        // Fast path: with camera permission already held the screen opens at once, and storage is
        // requested only on the path below.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(activity, CameraPhotoActivity.class);
            intent.putExtra("type", requestCode);
            activity.startActivity(intent);
            return;
        }
        // Otherwise both the camera and storage groups are requested. The screen opens only on
        // grant, and a denial shows the camera_text_1 string through Tip instead.
        AndPermission.with(activity)
                     .runtime()
                     .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                     .onGranted(permissions -> {
                         Intent intent = new Intent(activity, CameraPhotoActivity.class);
                         intent.putExtra("type", requestCode);
                         activity.startActivity(intent);
                     })
                     .onDenied(permissions -> Tip.show(activity.getString(R.string.camera_text_1)))
                     .start();
    }

    @BindView(R.id.take_photo_button)
    ImageView take_photo_button;
    @BindView(R.id.ll_close)
    View      ll_close;

    @Override
    protected void initData() {
        super.initData();

        camera_view.addCallback(mCallback);

        camera_view.setFlash(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_google_camera_photo;
    }

    @OnClick({R.id.ll_close})
    void clickClose() {
        back();
    }

    public void back() {
        // A missing extra also reads as 0, so a caller that sets no type gets the editor as well.
        if (getIntent().getIntExtra("type", 0) == 0) {
            UIHelper.startEditPhotoActivity(this, null);
        }
        finish();
    }

    @OnClick(R.id.take_photo_button)
    void clickTakePhotoButton() {
        // Disabled before capture so further taps are ignored while a picture is pending. It is
        // enabled again by onResume or by the error path in mCallback.
        take_photo_button.setEnabled(false);

        camera_view.takePicture();
    }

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

    private CameraImpl.Callback mCallback = new CameraImpl.Callback() {
        @Override
        public void onPictureTaken(CameraImpl cameraView, byte[] data) {
            super.onPictureTaken(cameraView, data);

            // Decoding and rotating a full-size image is slow and memory heavy, so it runs on the
            // computation scheduler and only the result is delivered on the main thread.
            Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
                // bitmap 旋转90度
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    bitmap = BitmapUtils.rotatingImageView(90, bitmap);
                } catch (OutOfMemoryError e) {
                    emitter.onError(e);
                    return;
                }

                emitter.onNext(bitmap);
                emitter.onComplete();
            }).subscribeOn(Schedulers.computation())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Consumer<Bitmap>() {
                  @Override
                  public void accept(Bitmap bitmap) {
                      // Sent as event code 1006 before back runs, so it goes out before this
                      // screen finishes and possibly opens the editor.
                      EventBusUtil.sendEvent(new Event<>(1006, bitmap));

                      back();
                  }
              }, throwable -> take_photo_button.setEnabled(true));
        }
    };
}
