/*
 * This is a node for the recycler adapter library that carries a whole list of optional modules as
 * its payload.
 */
package com.elvivia.product.model.node;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class OptionalModuleNode extends BaseNode {


    public OptionalModuleNode() {
    }

    public OptionalModuleNode(List<OptionalModuleImage> list) {
        this.list = list;
    }

    List<OptionalModuleImage> list;

    public List<OptionalModuleImage> getList() {
        return list;
    }

    public void setList(List<OptionalModuleImage> list) {
        this.list = list;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Returning null gives the node no children, so the modules are reached through list
        // rather than through the node tree.
        return null;
    }
}
