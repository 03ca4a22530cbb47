/*
 * Plain mutable holder for one second-level entry: a display name and an int drawable resource id,
 * which stay null and 0 until set.
 */
package com.selritec.model.type;

public class RubSubTypeModel {
    private String textSubType;//二级名称
    private int drawableResId;//二级资源

    public String getTextSubType() {
        return textSubType;
    }

    public void setTextSubType(String textSubType) {
        this.textSubType = textSubType;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }
}
