package com.elvivia.product.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods-by-type reply: the product type (category parent) with its groups.
 */
public class ShopListData {
    /**
     * Null until setData is called.
     */
    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The reply's data: the category parents it lists.
     */
    public static class DataBean {
        /**
         * Starts empty, so a reply with no categoryparent still gives a list; the setter may
         * replace it with null.
         */
        private List<CategoryparentBean> categoryparent = new ArrayList<>();

        public void setCategoryparent(List<CategoryparentBean> categoryparent) {
            this.categoryparent = categoryparent;
        }

        /**
         * One product type with its groups.
         */
        public static class CategoryparentBean {
            private String id;
            private String name;
            /**
             * Starts empty for the same reason; setCategory stores whatever it gets.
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
}
