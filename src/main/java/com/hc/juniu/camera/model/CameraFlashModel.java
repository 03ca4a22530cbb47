/*
 * Wraps one flash type with its text and two icon resource ids, which are copied from the enum
 * when the model is built. Each field can later be changed on its own through its setter. Two
 * models count as equal when their types match.
 */
package com.hc.juniu.camera.model;

import com.hc.juniu.camera.type.CameraFlashEnum;

import java.util.Objects;

/**
 * @描述 闪光灯模型
 */
public class CameraFlashModel {
    /*文本资源id*/
    private int textResId;
    /*图标资源id_1*/
    private int drawableResId_1;
    /*图标资源id_2*/
    private int drawableResId_2;
    /*当前闪光灯类型*/
    private CameraFlashEnum type;

    /**
     * A null type throws NullPointerException at the first getter call, and the ids are copied
     * once, so they do not follow later changes to the enum.
     */
    public CameraFlashModel(CameraFlashEnum type) {
        this.textResId = type.getTextResId();
        this.drawableResId_1 = type.getDrawableResId_1();
        this.drawableResId_2 = type.getDrawableResId_2();
        this.type = type;
    }

    public int getTextResId() {
        return textResId;
    }

    public void setTextResId(int textResId) {
        this.textResId = textResId;
    }

    public int getDrawableResId_1() {
        return drawableResId_1;
    }

    public void setDrawableResId_1(int drawableResId_1) {
        this.drawableResId_1 = drawableResId_1;
    }

    public int getDrawableResId_2() {
        return drawableResId_2;
    }

    public void setDrawableResId_2(int drawableResId_2) {
        this.drawableResId_2 = drawableResId_2;
    }

    public CameraFlashEnum getType() {
        return type;
    }

    public void setType(CameraFlashEnum type) {
        this.type = type;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CameraFlashModel imageFlashModel = (CameraFlashModel) o;
        // Compares the enums by identity and ignores the resource ids, so two FLASH_OFF models
        // with different text ids are equal.
        return type == imageFlashModel.type;
    }

    @Override
    public int hashCode() {

        // Hashes the type together with all three ids, so changing an id through a setter changes
        // the hash.
        return Objects.hash(type, textResId, drawableResId_1, drawableResId_2);
    }
}
