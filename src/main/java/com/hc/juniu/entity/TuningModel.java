package com.hc.juniu.entity;

import android.graphics.Bitmap;

/**
 * A list item of the tuning screens: name is a filter label or, for signatures, the saved image
 * path; bitmap carries a freshly made signature image.
 */
public class TuningModel {

    private String name;
    private Bitmap bitmap;

    /**
     * Both fields are null until set.
     */
    public TuningModel() {
    }

    /**
     * Leaves bitmap null; use setBitmap for a fresh signature.
     */
    public TuningModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
