/*
 * Renders a parameter section node as view type 1: a heading of the form "(number) title" above a
 * vertical nested list of the node's child parameters. Row clicks are ignored, because onClick is
 * empty.
 */
package com.elvivia.product.adater.node;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvivia.product.R;
import com.elvivia.product.adater.MainParameterChildrenAdater;
import com.elvivia.product.model.node.ParameterItemNode;

public class MainParameterNode extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_parameter_section_head;
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, @Nullable BaseNode data) {
        // The cast assumes every node of this view type is a ParameterItemNode; any other BaseNode
        // throws ClassCastException, and a null node fails at the first getter.
        ParameterItemNode entity = (ParameterItemNode) data;
        helper.setText(R.id.tv_parameter, "(" + entity.getNumber() + ") " + entity.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        Log.i("jll", " MainParameterChildrenAdater " + entity.getParameterItemChildrenNodeList().size());
        // A new children adapter is built on each bind, so a recycled holder always shows the
        // current node's children.
        MainParameterChildrenAdater mainParameterChildrenAdater = new MainParameterChildrenAdater(entity.getParameterItemChildrenNodeList());
        recyclerView.setAdapter(mainParameterChildrenAdater);
    }
}
