package com.selritec.model;

import java.util.List;

/**
 * Reply of refuse/detail: every item of one category, sorted by index letter. ListBean is also
 * the item shape of refuse/specialdetail.
 */
public class AllDataModel {

    /**
     * Null until set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static so items can be created without an enclosing AllDataModel.
     */
    public static class ListBean {

        /**
         * Index letter (A-Z) the list is grouped under.
         */
        private String firstpy;
        private String itemName;
        private String itemCategory;

        public String getFirstpy() {
            return firstpy;
        }

        public void setFirstpy(String firstpy) {
            this.firstpy = firstpy;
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
    }
}
