package com.elvivia.product.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The search reply: product types, each with the groups (and their matching goods) found in it.
 */
public class SearchShopListData {
    /**
     * Starts empty, and a reply without "data" keeps it so. "data": null replaces it with null.
     */
    private List<DataBean> data = new ArrayList<>();

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One product type of the search reply with its groups.
     */
    public static class DataBean {
        private String id;
        private String name;
        /**
         * Same rule as data when "category" is missing or null.
         */
        private List<ListModelData> category = new ArrayList<>();

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCategory(List<ListModelData> category) {
            this.category = category;
        }
    }
}
