package com.elvivia.product.model.node;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * One numbered parameter group (or a module's parameter block): a title, its Chinese ordinal
 * number, and its detail lines, which the providers show in a nested list rather than as child
 * nodes.
 */
public class ParameterItemNode extends BaseNode {
    private String title;
    private String number;
    private String pic;
    private String price;
    private String sort;
    private String remark;
    private List<ParameterItemChildrenNode> parameterItemChildrenNodeList;

    public ParameterItemNode(String title, String number, String pic, String price, String sort,
                             String remark, List<ParameterItemChildrenNode> parameterItemChildrenNodeList) {
        this.title = title;
        this.number = number;
        this.pic = pic;
        this.price = price;
        this.sort = sort;
        this.remark = remark;
        // A null list becomes an empty one, so getParameterItemChildrenNodeList never returns null
        // and can be iterated directly.
        this.parameterItemChildrenNodeList = parameterItemChildrenNodeList != null
                ? parameterItemChildrenNodeList : new ArrayList<ParameterItemChildrenNode>();
    }

    /**
     * For a plain parameter group: pic, price, sort and remark stay null.
     */
    public ParameterItemNode(String title, String number, List<ParameterItemChildrenNode> parameterItemChildrenNodeList) {
        this(title, number, null, null, null, null, parameterItemChildrenNodeList);
    }

    public String getTitle() {
        return title;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ParameterItemChildrenNode> getParameterItemChildrenNodeList() {
        return parameterItemChildrenNodeList;
    }

    /**
     * Returns null: the detail lines are shown inside this node's own row, not as adapter items.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
