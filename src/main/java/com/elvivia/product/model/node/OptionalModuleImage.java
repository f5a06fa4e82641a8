/*
 * This model describes one optional module. It holds a name, id, picture, price, remark, sort key
 * and a list of parameter nodes, plus a selection flag that the UI can toggle through setSelect.
 * Price and sort are kept as Strings, so any ordering or arithmetic has to parse them first.
 * Several constructors set only part of the state. Fields they skip keep Java defaults: null
 * references and a false isSelect.
 */
package com.elvivia.product.model.node;

import java.util.List;

public class OptionalModuleImage {
    private boolean isSelect;
    private String module_name;
    private String mouldeId;
    private String pic;
    private String price;
    private String remark;
    private String sort;
    /**
     * These are the parameter entries shown for this module. The list is held by reference, as
     * passed in.
     */
    private List<ParameterItemNode> parameter;

    /**
     * The id parameter comes second but is stored last, as mouldeId.
     */
    public OptionalModuleImage(boolean isSelect, String id ,String module_name,
                               String pic,String price,String remark,String sort,List<ParameterItemNode> parameter) {
        this.isSelect = isSelect;
        this.module_name=module_name;
        this.pic=pic;
        this.price=price;
        this.remark=remark;
        this.sort=sort;
        this.parameter=parameter;
        this.mouldeId=id;
    }

    public String getMouldeId() {
        return mouldeId;
    }

    public void setMouldeId(String mouldeId) {
        this.mouldeId = mouldeId;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public List<ParameterItemNode> getParameter() {
        return parameter;
    }

    public void setParameter(List<ParameterItemNode> parameter) {
        this.parameter = parameter;
    }

    public OptionalModuleImage(String url, String title, boolean isSelect) {
        this.isSelect = isSelect;
    }
    public OptionalModuleImage(String url, String title) {
    }

    public OptionalModuleImage() {
    }

    /**
     * Only the parameter list is set, and every other field stays at its default.
     */
    public OptionalModuleImage(List<ParameterItemNode> parameter) {
        this.parameter=parameter;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
