package com.elvivia.product.model.node;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled section of the product detail page (parameters, optional modules, video), shown
 * expanded with its children below the title. A null child list is kept as an empty one.
 */
public class RootNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    private String title;

    public RootNode(List<BaseNode> childNode, String title) {
        this.childNode = childNode != null ? childNode : new ArrayList<BaseNode>();
        this.title = title;
        // Expanded from the start, so the children show without a tap on the title.
        setExpanded(true);
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    /**
     * Same null rule as the constructor, so getChildNode never returns null.
     */
    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode != null ? childNode : new ArrayList<BaseNode>();
    }

    public String getTitle() {
        return title;
    }
}
