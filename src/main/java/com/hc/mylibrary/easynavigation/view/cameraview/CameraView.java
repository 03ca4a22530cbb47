package com.hc.mylibrary.easynavigation.view.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hc.mylibrary.easynavigation.view.cameraview.base.Size;

import java.util.SortedSet;

/**
 * Camera preview view: a SurfaceView filling this layout, showing the back camera that
 * {@link CameraImpl} drives through android.hardware.Camera. Call start() in onResume and stop()
 * in onPause.
 */
public class CameraView extends FrameLayout {

    /** Flash codes, the same numbers as CameraFlashEnum's flash_type. */
    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_TORCH = 2;
    public static final int FLASH_AUTO = 3;

    /**
     * Created before the surface callback is registered, since every callback forwards to it.
     */
    private final CameraImpl mImpl;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImpl = new CameraImpl(context);
        SurfaceView surfaceView = new SurfaceView(context);
        // The preview surface fills this layout whatever its size.
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mImpl.setSurface(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // The holder is handed over again on every size or format change, not only on
                // creation.
                mImpl.setSurface(holder);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Null marks the surface as gone; by SurfaceHolder's contract nothing may draw
                // into it after this callback returns.
                mImpl.setSurface(null);
            }
        });
    }

    /** Opens the back camera; without a usable camera the view just stays closed. */
    public void start() {
        mImpl.start();
    }

    /** Releases the camera. */
    public void stop() {
        mImpl.stop();
    }

    public boolean isCameraOpened() {
        return mImpl.isCameraOpened();
    }

    /** Takes a JPEG; every added callback receives it on the main thread. */
    public void takePicture() {
        mImpl.takePicture();
    }

    public void addCallback(CameraImpl.Callback callback) {
        mImpl.addCallback(callback);
    }

    /** One of FLASH_OFF, FLASH_ON, FLASH_TORCH, FLASH_AUTO. */
    public void setFlash(int flash) {
        // Values outside the four FLASH_ codes are passed on unchecked.
        mImpl.setFlash(flash);
    }

    /** The size to use when the camera next opens; null means the largest one. */
    public void setPictureSize(Size size) {
        // Sizes not in getPictureSizes() are passed on as given.
        mImpl.setPictureSize(size);
    }

    /** Changes the picture size of the open camera at once. */
    public void updatePictureSize(Size size) {
        mImpl.updatePictureSize(size);
    }

    public Size getPictureSize() {
        return mImpl.getPictureSize();
    }

    /** Sizes the camera supports, smallest first; empty until the camera has been opened. */
    public SortedSet<Size> getPictureSizes() {
        return mImpl.getPictureSizes();
    }

    public void setShutterSound(boolean enabled) {
        mImpl.setShutterSound(enabled);
    }
}
