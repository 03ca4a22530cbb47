package com.selritec.model;

import java.io.Serializable;

/**
 * One entry of refuse/refuselist (a category: type and demand) or of refuse/speciallist (a topic:
 * id, title and tips). Serializable because a topic is passed to its screen as an extra.
 */
public class RubRefueseModel implements Serializable {

    /**
     * Sent as id to refuse/specialdetail.
     */
    private String id;
    /**
     * Category name, e.g. 可回收物.
     */
    private String type;
    /**
     * Disposal rules, sentences separated by ".".
     */
    private String demand;
    /**
     * Set for topic entries; for categories only type and demand are expected.
     */
    private String title;
    private String tips;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
