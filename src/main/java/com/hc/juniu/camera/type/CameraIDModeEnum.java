/*
 * Enumerates six document capture modes, each with a label string, an icon drawable and two double
 * factors read through getters. ID_CARD and BANK_CARD carry identical factor pairs, as do
 * DRIVER_LICENSE and DRIVING_LICENSE, so code that tells modes apart must compare the constants,
 * not these values. Setters change the shared singleton constants for the whole process.
 */
package com.hc.juniu.camera.type;

import com.hc.juniu.R;

import java.io.Serializable;

/**
 * Java serializes an enum constant by its name alone, so a value changed through a setter does not
 * travel with it; the receiving side gets the same constant with its own current field values.
 */
public enum CameraIDModeEnum implements Serializable {
    ID_CARD(R.string.id_mode_text_1, R.drawable.ic_id_card, 0.4076, 0.6308),
    DRIVER_LICENSE(R.string.id_mode_text_2, R.drawable.ic_driver_license, 0.2857, 1.4667),
    PASSPORT(R.string.id_mode_text_3, R.drawable.ic_passport, 0.419, 1.4205),
    ACCOUNT_BOOK(R.string.id_mode_text_4, R.drawable.ic_account_book, 0.5, 1.3619),
    DRIVING_LICENSE(R.string.id_mode_text_5, R.drawable.ic_driving_license, 0.2857, 1.4667),
    BANK_CARD(R.string.id_mode_text_6, R.drawable.ic_bank_card, 0.4076, 0.6308);

    private int textResId;
    private int drawableResId;
    private double a4WidthPercent;
    private double widthHeightPercent;

    CameraIDModeEnum(int textResId, int drawableResId, double a4WidthPercent, double widthHeightPercent) {
        this.textResId = textResId;
        this.drawableResId = drawableResId;
        this.a4WidthPercent = a4WidthPercent;
        this.widthHeightPercent = widthHeightPercent;
    }

    public int getTextResId() {
        return textResId;
    }

    public void setTextResId(int textResId) {
        this.textResId = textResId;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public double getA4WidthPercent() {
        return a4WidthPercent;
    }

    public void setA4WidthPercent(double a4WidthPercent) {
        this.a4WidthPercent = a4WidthPercent;
    }

    public double getWidthHeightPercent() {
        return widthHeightPercent;
    }

    public void setWidthHeightPercent(double widthHeightPercent) {
        this.widthHeightPercent = widthHeightPercent;
    }

}
