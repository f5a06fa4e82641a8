package com.elvivia.product.model.node;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * One detail line of a parameter group: its text and its 1-based number as a string.
 */
public class ParameterItemChildrenNode extends BaseNode {
    private String title;
    private String number;

    /**
     * Both values are stored as given, null included; nothing here checks the number's form.
     */
    public ParameterItemChildrenNode(String title, String number) {
        this.title = title;
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Returns null: a detail line has no children.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
