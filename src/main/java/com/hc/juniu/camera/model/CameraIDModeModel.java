/*
 * Pairs a camera id mode type with its text and icon resource ids, taken from the enum at
 * construction, and with a text color resource id given by the caller. Each field can then be
 * changed through its own setter.
 */
package com.hc.juniu.camera.model;

import com.hc.juniu.camera.type.CameraIDModeEnum;

/**
 * @描述 摄像头id切换模型
 */
public class CameraIDModeModel {
    /*文本资源id*/
    private int textResId;
    /*图标资源id*/
    private int iconResID;
    /*文本颜色*/
    private int textColorResId;
    /*摄像头id类型*/
    private CameraIDModeEnum type;

    /**
     * The color does not come from the enum, so each caller picks it per instance, and a null type
     * throws NullPointerException at the first getter call.
     */
    public CameraIDModeModel(CameraIDModeEnum type,int textColorResId) {
        this.textResId = type.getTextResId();
        this.iconResID = type.getDrawableResId();
        this.type = type;
        this.textColorResId = textColorResId;
    }

    public int getTextResId() {
        return textResId;
    }

    public void setTextResId(int textResId) {
        this.textResId = textResId;
    }

    public int getIconResID() {
        return iconResID;
    }

    public void setIconResID(int iconResID) {
        this.iconResID = iconResID;
    }

    public CameraIDModeEnum getType() {
        return type;
    }

    public void setType(CameraIDModeEnum type) {
        this.type = type;
    }

    public int getTextColorResId() {
        return textColorResId;
    }

    public void setTextColorResId(int textColorResId) {
        this.textColorResId = textColorResId;
    }
}
