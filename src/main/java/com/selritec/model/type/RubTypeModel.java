/*
 * Bean for one waste-classification category. It holds the category name, English abbreviation,
 * description, first- and second-level drawable ids, a colour id, top and bottom gradient
 * background ids, and a list of sub-entries. Values pass in and out only through getters and
 * setters, with nothing validated or derived. Unset int fields read as 0 and unset references read
 * as null.
 */
package com.selritec.model.type;

import java.util.List;

/**
 * 垃圾分类model
 */
public class RubTypeModel {

    //分类名称
    private String textType;
    //英文缩写
    private String textTypeEn;
    //描述
    private String textDec;
    //一级资源
    private int drawableResID;
    //二级资源
    private int drawableResIDSub;
    //颜色资源
    private int colorResID;

    //渐变背景（上）
    private int topBgResID;

    //渐变背景（下）
    private int botBgResID;

    /**
     * Second-level entries of this category. The field is null until setSubList is called, and it
     * stores the given list reference, so later changes to that list show here too.
     */
    private List<RubSubTypeModel> subList;

    public String getTextType() {
        return textType;
    }

    public void setTextType(String textType) {
        this.textType = textType;
    }

    public String getTextTypeEn() {
        return textTypeEn;
    }

    public void setTextTypeEn(String textTypeEn) {
        this.textTypeEn = textTypeEn;
    }

    public String getTextDec() {
        return textDec;
    }

    public void setTextDec(String textDec) {
        this.textDec = textDec;
    }

    public int getDrawableResID() {
        return drawableResID;
    }

    public void setDrawableResID(int drawableResID) {
        this.drawableResID = drawableResID;
    }

    public int getDrawableResIDSub() {
        return drawableResIDSub;
    }

    public void setDrawableResIDSub(int drawableResIDSub) {
        this.drawableResIDSub = drawableResIDSub;
    }

    public int getColorResID() {
        return colorResID;
    }

    public void setColorResID(int colorResID) {
        this.colorResID = colorResID;
    }

    public int getTopBgResID() {
        return topBgResID;
    }

    public void setTopBgResID(int topBgResID) {
        this.topBgResID = topBgResID;
    }

    public int getBotBgResID() {
        return botBgResID;
    }

    public void setBotBgResID(int botBgResID) {
        this.botBgResID = botBgResID;
    }

    public List<RubSubTypeModel> getSubList() {
        return subList;
    }

    public void setSubList(List<RubSubTypeModel> subList) {
        this.subList = subList;
    }
}
