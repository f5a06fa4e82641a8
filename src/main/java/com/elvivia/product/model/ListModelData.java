/*
 * Plain holder for one product group: identifying strings, a count and a list of GoodsListBean
 * goods, and SearchShopListData.DataBean keeps lists of these as its category. No method checks or
 * converts a value; each setter stores what it is given and each getter returns it unchanged.
 */
package com.elvivia.product.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One product group of a category (as the product list shows it), with the goods it holds. Every
 * value is kept as the string the server sent.
 */
public class ListModelData {
    private String id;
    private String name;
    private String url;
    private String remark;
    private String parentid;
    /**
     * Stored apart from goodsList; neither setter updates the other, so this count can differ from
     * goodsList.size().
     */
    private String count;
    /**
     * Starts as an empty ArrayList, so getGoodsList returns a list, not null, until setGoodsList
     * replaces it.
     */
    private List<GoodsListBean> goodsList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Returns the list itself, not a copy, so goods added through it belong to this group.
     */
    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Keeps the caller's list as is; null here makes getGoodsList return null.
     */
    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * One good of a group as shown in the product grid; the price is a plain number in a string.
     */
    public static class GoodsListBean {
        private String id;
        private String name;
        private String descript;
        private String detail;
        private String pic;
        private String price;
        private String stock;
        private String vod;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        /**
         * Returns the price text unparsed, or null if it was never set.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public void setVod(String vod) {
            this.vod = vod;
        }
    }
}
