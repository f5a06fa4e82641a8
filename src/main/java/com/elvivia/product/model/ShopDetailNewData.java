/*
 * Holds one good's detail as plain strings plus a list of BaseNode sections for a node adapter.
 * Nothing here parses, checks or derives a value, and each setter stores its argument unchanged.
 * Callers fill it through the setters and read the node list back for display.
 */
package com.elvivia.product.model;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * One good's detail as the detail screen shows it: its group (type name, url, remark), the good's
 * own fields, and the node sections (parameters, optional modules, video) built from the reply.
 */
public class ShopDetailNewData {
    private String type;
    private String url;
    private String remark;
    private String codemoduld;
    private String codeparameter;
    private String descript;
    private String detail;
    /**
     * fullname, goodName, goodId and goodPic are null until their setters run, and their getters
     * supply no default.
     */
    private String fullname;
    private String goodName;
    private String goodId;
    private String goodPic;
    private String goodPrice;
    private String stock;
    private String vod;
    /**
     * Starts as an empty list, so getList returns a list even when setList is never called.
     * setList stores its argument as given, so a null passed in is what getList returns later.
     */
    private List<BaseNode> list = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCodemoduld(String codemoduld) {
        this.codemoduld = codemoduld;
    }

    public void setCodeparameter(String codeparameter) {
        this.codeparameter = codeparameter;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodPic() {
        return goodPic;
    }

    public void setGoodPic(String goodPic) {
        this.goodPic = goodPic;
    }

    public void setGoodPrice(String goodPrice) {
        this.goodPrice = goodPrice;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setVod(String vod) {
        this.vod = vod;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding nodes to the result changes
     * this object's sections.
     */
    public List<BaseNode> getList() {
        return list;
    }

    public void setList(List<BaseNode> list) {
        this.list = list;
    }
}
