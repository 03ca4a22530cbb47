package com.selritec.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of refuse/refuse and one item in it. As a reply, text and itemCategory are the direct
 * answer and list holds related items; each item carries a name with its category. Serializable
 * because result lists are passed between screens as extras.
 */
public class RubbishBean implements Serializable {

    private String itemName;
    /**
     * Category name, e.g. 可回收物.
     */
    private String itemCategory;
    /**
     * Search key matched against the lower-cased query in local search.
     */
    private String letter;
    /**
     * In a reply, the direct answer given with itemCategory.
     */
    private String text;
    private String tips;
    /**
     * Disposal rules, sentences separated by ".".
     */
    private String demand;
    /**
     * Items of the same type, so an extra carrying a reply carries all of them too. The list set
     * here must itself be Serializable, as ArrayList is, for that to work.
     */
    private List<RubbishBean> list;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemCategory() {
        return itemCategory;
    }

    public void setItemCategory(String itemCategory) {
        this.itemCategory = itemCategory;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public List<RubbishBean> getList() {
        return list;
    }

    public void setList(List<RubbishBean> list) {
        this.list = list;
    }
}
