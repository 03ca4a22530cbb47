package com.hc.juniu.tuning.activity;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** GPUImage renders through EGL and OpenGL ES, which only a device has: here the picture comes back unfiltered. */
@Implements(value = GPUImage.class, isInAndroidSdk = false)
public class ShadowGPUImage {
    /**
     * Returns the same bitmap object, so every filter leaves the pixels as they were.
     */
    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap;
    }
}
