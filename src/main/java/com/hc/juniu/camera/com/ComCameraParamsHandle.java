/*
 * Turns a Size's pixel count into megapixels with ArithUtil.div at scale 0, then multiplies by
 * 100.
 */
package com.hc.juniu.camera.com;

import com.hc.juniu.tool.ArithUtil;
import com.hc.mylibrary.easynavigation.view.cameraview.base.Size;

public class ComCameraParamsHandle {

    public static int getCameraPX(Size size) {
        return (int) (ArithUtil.div(size.getWidth() * size.getHeight(), 1000000.0, 0) * 100);
    }
}
