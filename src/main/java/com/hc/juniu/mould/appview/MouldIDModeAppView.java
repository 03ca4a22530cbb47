/*
 * Adapts the camera ID-mode view for the mould screen by overriding three hooks: the default
 * position, a white parent background and a black item text color.
 */
package com.hc.juniu.mould.appview;

import android.content.Context;
import android.util.AttributeSet;

import com.hc.juniu.R;
import com.hc.juniu.camera.appview.CameraIDModeAppView;

public class MouldIDModeAppView extends CameraIDModeAppView  {
    public MouldIDModeAppView(Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getDefaultPos() {
        return -1;
    }

    @Override
    protected int getParentBackGroundResColor() {
        return R.color.white;
    }

    @Override
    protected int getItemTextColorResID() {
        // Unlike the background hook, which returns a resource ID, this returns the color value
        // already resolved through getResources().
        return getResources().getColor(R.color.black_3);
    }
}
