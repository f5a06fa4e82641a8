/*
 * Renders an optional-module node as view type 2, made of two linked lists: a three-column image
 * grid of its modules, and a vertical list of the parameter groups of the selected modules.
 * Tapping a module's image or check box flips its select flag in the node's own list. The grid is
 * then redrawn and the parameter list rebuilt from the new selection. Both lists are therefore
 * driven by the select flags on the node's OptionalModuleImage entries.
 */
package com.elvivia.product.adater.node;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvivia.product.R;
import com.elvivia.product.model.node.OptionalModuleImage;
import com.elvivia.product.model.node.OptionalModuleNode;
import com.elvivia.product.model.node.ParameterItemNode;
import com.elvivia.product.utils.DensityUtil;
import com.elvivia.product.utils.GridSpacingItemDecorationDetail;

import java.util.ArrayList;
import java.util.List;

public class SecondNodeProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_section_content;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, @Nullable BaseNode data) {
        if (data == null)
            return;
        OptionalModuleNode optionalModuleNode = (OptionalModuleNode) data;
        // Selected modules contribute their groups in list order; for example, A selected, B not
        // and C selected gives A's groups followed by C's; a null module list leaves this empty.
        List<ParameterItemNode> list = new ArrayList<>();
        if (optionalModuleNode.getList() != null) {
            for (int i = 0; i < optionalModuleNode.getList().size(); i++) {
                if (optionalModuleNode.getList().get(i).isSelect()) {
                    list.addAll(optionalModuleNode.getList().get(i).getParameter());
                }
            }
        }
        RecyclerView recyclerViewInfo = helper.getView(R.id.recyclerview_info);
        recyclerViewInfo.setLayoutManager(new LinearLayoutManager(recyclerViewInfo.getContext()));
        OptionalModuleInfoAdater infoAdater = new OptionalModuleInfoAdater(list);
        recyclerViewInfo.setAdapter(infoAdater);

        RecyclerView recyclerViewImage = helper.getView(R.id.recyclerview_image);

        recyclerViewImage.setLayoutManager(new GridLayoutManager(recyclerViewImage.getContext(), 3));
        Log.i("jll"," recyclerViewImage.getItemDecorationCount() "+recyclerViewImage.getItemDecorationCount());
        // Avoid stacking spacing decorations when the view holder is rebound
        if (recyclerViewImage.getItemDecorationCount() == 0) {
            // The spacing is 8dp converted to pixels for the current density, matching the 3
            // columns set above.
            recyclerViewImage.addItemDecoration(new GridSpacingItemDecorationDetail(3,
                    DensityUtil.dp2px(recyclerViewImage.getContext(), 8), false));

        }
        // The grid adapter is given the node's own list, so a flag flipped in the click handler is
        // the one the grid renders.
        OptionalModuleImageAdater optionalModuleImageAdater = new OptionalModuleImageAdater(optionalModuleNode.getList());
        optionalModuleImageAdater.setOnItemChildClickListener(new OnItemChildClickListener()
        {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                Log.i("jll", position + " onClick" + optionalModuleNode.getList().size());
                // position comes from the grid adapter and indexes the same list, so this toggles
                // the tapped module.
                optionalModuleNode.getList().get(position).setSelect(!optionalModuleNode.getList().get(position).isSelect());

                optionalModuleImageAdater.notifyDataSetChanged();

                List<ParameterItemNode> list = new ArrayList<>();
                for (int i = 0; i < optionalModuleNode.getList().size(); i++) {
                    if (optionalModuleNode.getList().get(i).isSelect()) {
                        list.addAll(optionalModuleNode.getList().get(i).getParameter());
                    }
                }
                // setNewData swaps in the rebuilt list and refreshes only the info adapter; the
                // node row itself is not rebound.
                infoAdater.setNewData(list);
            }
        });
        recyclerViewImage.setAdapter(optionalModuleImageAdater);
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {

    }
}
