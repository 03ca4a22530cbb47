/*
 * Keeps one open Camera, the surface holder and two flags, mPreviewing and mTakingPicture, which
 * every preview start checks. start opens the back camera, reads its picture sizes, applies
 * parameters and starts the preview if a surface is set; stop releases it. takePicture hands the
 * JPEG to mJpegCallback, which restarts the preview and posts the bytes to each registered
 * Callback on the main thread. Flash and picture size are stored even while the camera is closed
 * and are applied by applyParameters on the next start.
 */
package com.hc.mylibrary.easynavigation.view.cameraview;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.hc.mylibrary.easynavigation.view.cameraview.base.Size;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Drives the back camera through android.hardware.Camera for {@link CameraView}: opening,
 * parameters (picture size, flash, focus, rotation), preview and capture.
 */
@SuppressWarnings("deprecation")
public class CameraImpl {

    /** Receives camera events; override only what is needed. */
    public abstract static class Callback {
        /** Called on the main thread with the JPEG bytes of a taken picture. */
        public void onPictureTaken(CameraImpl camera, byte[] data) {
        }
    }

    private final Context mContext;
    /**
     * Posting through this handler puts callbacks on the main thread, whatever thread the camera
     * calls back on.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Callback> mCallbacks = new ArrayList<>();
    /**
     * Filled by start from the camera's supported sizes and kept in Size's ordering, whose last
     * element applyParameters picks as the default.
     */
    private final SortedSet<Size> mPictureSizes = new TreeSet<>();

    private Camera mCamera;
    /**
     * Used if no back-facing camera is found, since openBackCamera only updates it for a back one.
     */
    private int mSensorOrientation = 90;
    private SurfaceHolder mHolder;
    private Size mPictureSize;
    private int mFlash = CameraView.FLASH_OFF;
    private boolean mShutterSound = true;
    /**
     * True only while the preview runs; startPreview refuses to start it twice.
     */
    private boolean mPreviewing;
    /**
     * Set from takePicture until the JPEG arrives; it blocks a second capture and any preview
     * start in between.
     */
    private boolean mTakingPicture;

    /** Passing a shutter callback is what lets the shutter sound play. */
    private final Camera.ShutterCallback mShutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
        }
    };

    private final Camera.PictureCallback mJpegCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(final byte[] data, Camera camera) {
            // Cleared first, because startPreview returns early while a capture is pending.
            mTakingPicture = false;
            // The preview stops while a picture is taken, so it is started again here.
            startPreview();
            // A capture without an image (Robolectric's camera gives an empty one) is not handed on.
            if (data == null || data.length == 0) {
                return;
            }
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Iterates over a copy, so a callback may add callbacks without disturbing the
                    // loop.
                    for (Callback callback : new ArrayList<>(mCallbacks)) {
                        callback.onPictureTaken(CameraImpl.this, data);
                    }
                }
            });
        }
    };

    CameraImpl(Context context) {
        mContext = context;
    }

    boolean start() {
        // Already open means nothing to do, so repeated calls are harmless.
        if (mCamera != null) {
            return true;
        }
        try {
            mCamera = openBackCamera();
        } catch (RuntimeException e) {
            // In use by another app, disabled by policy, or no permission.
            mCamera = null;
        }
        if (mCamera == null) {
            return false;
        }
        try {
            Camera.Parameters params = mCamera.getParameters();
            // Cleared so a reopened camera does not keep sizes from the previous one.
            mPictureSizes.clear();
            List<Camera.Size> sizes = params.getSupportedPictureSizes();
            if (sizes != null) {
                for (Camera.Size s : sizes) {
                    mPictureSizes.add(new Size(s.width, s.height));
                }
            }
            applyParameters();
            applyShutterSound();
        } catch (RuntimeException e) {
            // A failure after opening releases the camera, so a false result always leaves it
            // closed.
            stop();
            return false;
        }
        // Does nothing until setSurface has given a holder; the preview then starts from
        // setSurface.
        startPreview();
        return true;
    }

    void stop() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.stopPreview();
        } catch (RuntimeException ignored) {
        }
        // Reached even when stopPreview threw, so the camera is always released.
        mCamera.release();
        mCamera = null;
        mPreviewing = false;
        mTakingPicture = false;
    }

    boolean isCameraOpened() {
        return mCamera != null;
    }

    void addCallback(Callback callback) {
        mCallbacks.add(callback);
    }

    /** Attaches (or with null detaches) the preview surface. */
    void setSurface(SurfaceHolder holder) {
        // The preview is stopped before the holder changes; with a null holder startPreview
        // returns early and the preview stays off.
        if (mCamera != null && mPreviewing) {
            try {
                mCamera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            mPreviewing = false;
        }
        mHolder = holder;
        startPreview();
    }

    void takePicture() {
        if (mCamera == null || mTakingPicture) {
            return;
        }
        mTakingPicture = true;
        // The camera stops its preview to take a picture, so the flag is cleared now and the JPEG
        // callback restarts the preview. On failure both flags are restored.
        boolean wasPreviewing = mPreviewing;
        mPreviewing = false;
        try {
            // With the sound off, the shutter callback is null.
            mCamera.takePicture(mShutterSound ? mShutterCallback : null, null, mJpegCallback);
        } catch (RuntimeException e) {
            // For example when the preview is not running.
            mTakingPicture = false;
            mPreviewing = wasPreviewing;
        }
    }

    void setFlash(int flash) {
        // Stored first, so a closed camera picks the mode up on its next start.
        mFlash = flash;
        if (mCamera != null) {
            try {
                Camera.Parameters params = mCamera.getParameters();
                // An unsupported mode leaves the camera's setting unchanged.
                if (setFlashMode(params)) {
                    mCamera.setParameters(params);
                }
            } catch (RuntimeException ignored) {
            }
        }
    }

    void setPictureSize(Size size) {
        // Only stored; it takes effect at the next start.
        mPictureSize = size;
    }

    void updatePictureSize(Size size) {
        mPictureSize = size;
        if (mCamera == null) {
            return;
        }
        // The preview is stopped while parameters change, because the preview size is chosen from
        // the picture size too; it is restarted only if it ran before.
        boolean wasPreviewing = mPreviewing;
        if (wasPreviewing) {
            mCamera.stopPreview();
            mPreviewing = false;
        }
        try {
            applyParameters();
        } catch (RuntimeException ignored) {
        }
        if (wasPreviewing) {
            startPreview();
        }
    }

    Size getPictureSize() {
        return mPictureSize;
    }

    SortedSet<Size> getPictureSizes() {
        return mPictureSizes;
    }

    void setShutterSound(boolean enabled) {
        mShutterSound = enabled;
        if (mCamera != null) {
            applyShutterSound();
        }
    }

    private Camera openBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                mSensorOrientation = info.orientation;
                return Camera.open(i);
            }
        }
        // Returns null when there is no back camera.
        return Camera.open();
    }

    private void startPreview() {
        if (mCamera == null || mHolder == null || mPreviewing || mTakingPicture) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
            mPreviewing = true;
        } catch (IOException | RuntimeException e) {
            mPreviewing = false;
        }
    }

    /** Picture size (the wanted one if supported, else the largest), preview size, flash, focus. */
    private void applyParameters() {
        Camera.Parameters params = mCamera.getParameters();
        if (!mPictureSizes.isEmpty()) {
            // An unset or unsupported size falls back to the last in mPictureSizes, and the chosen
            // one is written back so getPictureSize reports it.
            if (mPictureSize == null || !mPictureSizes.contains(mPictureSize)) {
                mPictureSize = mPictureSizes.last();
            }
            params.setPictureSize(mPictureSize.getWidth(), mPictureSize.getHeight());
            Camera.Size preview = choosePreviewSize(params.getSupportedPreviewSizes(), mPictureSize);
            if (preview != null) {
                params.setPreviewSize(preview.width, preview.height);
            }
        }
        setFlashMode(params);
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        int degrees = getDisplayDegrees();
        // The same angle goes to the saved JPEG and the preview display: e.g. a sensor at 90 with
        // the display at 270 gives (90 - 270 + 360) % 360 = 180. Adding 360 keeps the value
        // non-negative before the %.
        params.setRotation((mSensorOrientation - degrees + 360) % 360);
        mCamera.setParameters(params);
        mCamera.setDisplayOrientation((mSensorOrientation - degrees + 360) % 360);
    }

    /** The largest preview size with the picture's aspect ratio, else the largest one. */
    private static Camera.Size choosePreviewSize(List<Camera.Size> sizes, Size picture) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Width over height: e.g. 4000x3000 gives 1.333, which 1440x1080 matches within 0.01 and
        // 1920x1080 (1.778) does not.
        float ratio = (float) picture.getWidth() / picture.getHeight();
        Camera.Size best = null;
        Camera.Size largest = null;
        for (Camera.Size s : sizes) {
            if (largest == null || s.width * s.height > largest.width * largest.height) {
                largest = s;
            }
            boolean sameRatio = Math.abs((float) s.width / s.height - ratio) < 0.01f;
            if (sameRatio && (best == null || s.width * s.height > best.width * best.height)) {
                best = s;
            }
        }
        // Falls back to the largest by area when no size shares the ratio, so a non-empty list
        // always yields a size.
        return best != null ? best : largest;
    }

    /** Returns whether the mode was supported and set. */
    private boolean setFlashMode(Camera.Parameters params) {
        String mode;
        // Any value other than the three named modes means off.
        switch (mFlash) {
            case CameraView.FLASH_ON:
                mode = Camera.Parameters.FLASH_MODE_ON;
                break;
            case CameraView.FLASH_TORCH:
                mode = Camera.Parameters.FLASH_MODE_TORCH;
                break;
            case CameraView.FLASH_AUTO:
                mode = Camera.Parameters.FLASH_MODE_AUTO;
                break;
            default:
                mode = Camera.Parameters.FLASH_MODE_OFF;
                break;
        }
        List<String> modes = params.getSupportedFlashModes();
        if (modes == null || !modes.contains(mode)) {
            return false;
        }
        params.setFlashMode(mode);
        return true;
    }

    private void applyShutterSound() {
        try {
            mCamera.enableShutterSound(mShutterSound);
        } catch (RuntimeException ignored) {
            // Some devices force the sound; the null shutter callback still applies.
        }
    }

    private int getDisplayDegrees() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager, the display is taken as unrotated.
        int rotation = wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
