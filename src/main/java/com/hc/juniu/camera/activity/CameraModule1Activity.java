/*
 * Shows a camera screen whose picture, taken with the shutter button or picked from the gallery,
 * is passed on to CropModule1Activity together with a folder id and a file id received at start.
 * The static start methods make sure of the camera permission before launching. initData reads the
 * ids and registers the capture callback. The shutter button is disabled while a capture is in
 * progress and is enabled again on resume or when saving fails. Registering with the event bus
 * lets an event with one particular code close the screen.
 */
package com.hc.juniu.camera.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseGoogleCameraActivity;
import com.hc.juniu.common.ComFilePath;
import com.hc.juniu.easyphotos.GlideEngine;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.http.Tip;
import com.hc.juniu.crop.activity.CropModule1Activity;
import com.hc.juniu.tool.FileUtils;
import com.hc.mylibrary.easynavigation.view.cameraview.CameraImpl;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

/**
 * 相机
 */
public class CameraModule1Activity extends BaseGoogleCameraActivity {

	@BindView(R.id.ll_close)
	View ll_close;
	@BindView(R.id.ll_album)
	View ll_album;
	@BindView(R.id.take_photo_button)
	ImageView take_photo_button;

	private static String EXTRA_FOLDER_ID = "folder_id";
	private static String EXTRA_FILE_ID = "file_id";

	public static void start(Activity activity){
		// Passes 0 for both ids, which is the same value initParams falls back to when an extra is
		// missing.
		start(activity, 0, 0);
	}

	public static void start(Activity activity, int folderId, int fileId) {
		// Only the CAMERA permission is checked on this path. When it is not yet granted, both the
		// camera and storage groups are requested, the screen opens only in onGranted, and a
		// denial shows a tip message instead.
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
			Intent intent = new Intent(activity, CameraModule1Activity.class);
			intent.putExtra(EXTRA_FOLDER_ID, folderId);
			intent.putExtra(EXTRA_FILE_ID, fileId);
			activity.startActivity(intent);
		}else {
			AndPermission.with(activity)
					.runtime()
					.permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
					.onGranted(perms -> {
						Intent intent = new Intent(activity, CameraModule1Activity.class);
						intent.putExtra(EXTRA_FOLDER_ID, folderId);
						intent.putExtra(EXTRA_FILE_ID, fileId);
						activity.startActivity(intent);
					})
					.onDenied(perms -> Tip.show(activity.getString(R.string.camera_text_1)))
					.start();
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_google_camera_module_1;
	}

	private int mFolderId;
	private int mFileId;

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	protected void initData() {
		super.initData();
		// The capture callback is registered before any shutter press so that onPictureTaken can
		// receive the image bytes.
		camera_view.addCallback(mCallback);
		initParams();

		camera_view.setFlash(0);
	}

	private void initParams(){
		mFolderId = getIntent().getIntExtra(EXTRA_FOLDER_ID, 0);
		mFileId = getIntent().getIntExtra(EXTRA_FILE_ID, 0);
	}

	@OnClick(R.id.ll_close)
	void clickClose(){
		finish();
	}

	@OnClick(R.id.ll_album)
	void clickAlbum(){
		AlbumBuilder builder = EasyPhotos.createAlbum(this, false, GlideEngine.getInstance());

		builder
				.setPuzzleMenu(false)//拼图
				.setCleanMenu(false);//清空
		builder.setFileProviderAuthority("com.hc.juniu.fileprovider");
		// Because the count is limited to 1, the selection is read from index 0 and sent to the
		// crop screen with this screen's folder and file ids.
		builder.setPictureCount(1)
				.start(new SelectCallback() {
						   @Override
						   public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
							   Photo photo = photos.get(0);
							   CropModule1Activity.start(getActivity(), photo.path, mFolderId, mFileId );
						   }
					   });
	}

	@OnClick(R.id.take_photo_button)
	void clickTakePhotoButton(){
		// Disabling the button before takePicture stops a second press while the first capture is
		// still being saved. The button comes back in onResume after the crop screen returns, or
		// in the error handler below.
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

		// The button stays disabled while the activity is paused, and onResume enables it again.
		take_photo_button.setEnabled(false);

	}

	@Override
	protected void receiveEvent(Event event) {
		super.receiveEvent(event);
		// Any event with exactly this code finishes the camera screen; the base handler has
		// already run for every event.
		if (event.getCode() == 89478485){
			finish();
		}
	}

	private CameraImpl.Callback mCallback = new CameraImpl.Callback() {
		@Override
		public void onPictureTaken(CameraImpl camera, final byte[] data) {
			super.onPictureTaken(camera, data);
			// The bytes are written to the file from ComFilePath.getSaveFile on the computation
			// scheduler, keeping disk I/O off the main thread. The saved path is then delivered on
			// the main thread, where the crop screen is started with it.
			Observable
					.create(new ObservableOnSubscribe<String>() {
						@Override
						public void subscribe(ObservableEmitter<String> emitter) throws Throwable {
							File file = ComFilePath.getSaveFile(getActivity());;
							FileUtils.saveByteToFile(data, file);
							emitter.onNext(file.getPath());
							emitter.onComplete();
						}
					})
					.subscribeOn(Schedulers.computation())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Consumer<String>() {
						@Override
						public void accept(String filePath) {
							CropModule1Activity.start( getActivity(), filePath, mFolderId, mFileId );
						}
					}, new Consumer<Throwable>() {
						// Saving failed, so the button is enabled again to allow another capture.
						@Override
						public void accept(Throwable throwable) {
							take_photo_button.setEnabled(true);
						}
					});
		}
	};

}
