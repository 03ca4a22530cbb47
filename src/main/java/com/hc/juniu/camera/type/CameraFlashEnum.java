/*
 * Enumerates four flash modes, each bundling a label string resource, two drawable resources and
 * an integer flash_type code that callers read through the getters. Enum constants are single
 * shared instances, so a setter call changes that mode for every user in the process.
 */
package com.hc.juniu.camera.type;

import com.hc.juniu.R;

public enum CameraFlashEnum {
    FLASH_AUTO(R.string.camera_text_2, R.drawable.camera_ic_flash_auto, R.drawable.camera_ic_flash_auto_2, 3),
    FLASH_ON(R.string.camera_text_3, R.drawable.camera_ic_flash_on, R.drawable.camera_ic_flash_on_2, 1),
    FLASH_OFF(R.string.camera_text_4, R.drawable.camera_ic_flash_off, R.drawable.camera_ic_flash_off_2, 0),
    FLASH_TORCH(R.string.camera_text_5, R.drawable.camera_ic_flash_torch, R.drawable.camera_ic_flash_torch_2, 2);

    private int textResId;
    private int drawableResId_1;
    private int drawableResId_2;

    /**
     * The codes run 3, 1, 0, 2 in declaration order, so they differ from ordinal() and the two
     * must not be swapped.
     */
    private int flash_type;

    CameraFlashEnum(int textResId, int drawableResId_1, int drawableResId_2, int flash_type) {
        this.textResId = textResId;
        this.drawableResId_1 = drawableResId_1;
        this.drawableResId_2 = drawableResId_2;
        this.flash_type = flash_type;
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

    public int getFlash_type() {
        return flash_type;
    }

    /**
     * Changing this on one constant can leave two modes sharing the same code.
     */
    public void setFlash_type(int flash_type) {
        this.flash_type = flash_type;
    }
}
