package com.dorraro.entity;

/**
 * One item of the rubbish-sorting table: an item name with its category, the disposal demand and
 * tips, and letter (the search key matched against lower-cased input). Also the shape of the
 * refuse/checklist reply. Built by RubbishDao_Impl through the no-arg constructor and setters.
 */
public class Rubbish {
    /**
     * Row key; 0 until the row is stored.
     */
    private int uid;
    /**
     * A second key beside uid; nothing in this class ties the two together.
     */
    private int id;
    private String itemName;
    private String itemCategory;
    private String demand;
    private String tips;
    private String letter;
    private String text;

    /**
     * All String fields start null and both ints start at 0 until the setters run, so readers must
     * cope with unset fields.
     */
    public Rubbish() {
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getLetter() {
        return letter;
    }

    /**
     * Stored as given and not lower-cased here, so the caller must supply the form that searches
     * expect.
     */
    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
