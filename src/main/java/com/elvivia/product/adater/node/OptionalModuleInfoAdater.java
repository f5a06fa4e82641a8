/*
 * Lists parameter groups, each as a "(number) title" heading above a vertical nested list of that
 * group's child parameters.
 */
package com.elvivia.product.adater.node;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvivia.product.R;
import com.elvivia.product.adater.MainParameterChildrenAdater;
import com.elvivia.product.model.node.ParameterItemNode;

import java.util.List;

public class OptionalModuleInfoAdater extends BaseQuickAdapter<ParameterItemNode , BaseViewHolder> {



    public OptionalModuleInfoAdater(List<ParameterItemNode> data) {
        super(R.layout.main_parameter_moudle_recycle_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParameterItemNode entity) {
        helper.setText(R.id.tv_parameter, "(" + entity.getNumber() + ") " + entity.getTitle());

        RecyclerView recyclerView = helper.getView(R.id.recyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // The nested adapter is rebuilt on each bind, so a recycled row never shows another
        // group's children.
        MainParameterChildrenAdater mainParameterChildrenAdater = new MainParameterChildrenAdater(entity.getParameterItemChildrenNodeList());
        recyclerView.setAdapter(mainParameterChildrenAdater);

    }
}
