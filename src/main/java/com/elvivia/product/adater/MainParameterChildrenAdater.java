/*
 * Binds each parameter child node into a row showing its number and title. It adds no click
 * handling and keeps no state beyond the list given to the BaseQuickAdapter constructor.
 */
package com.elvivia.product.adater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvivia.product.R;
import com.elvivia.product.model.node.ParameterItemChildrenNode;

import java.util.List;

public class MainParameterChildrenAdater extends BaseQuickAdapter<ParameterItemChildrenNode, BaseViewHolder> {

    public MainParameterChildrenAdater(List<ParameterItemChildrenNode> data) {
        super(R.layout.item_main_parameter_children, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ParameterItemChildrenNode item) {
        helper.setText(R.id.tv_sort,item.getNumber());
        helper.setText(R.id.tv_content,item.getTitle());
    }
}
