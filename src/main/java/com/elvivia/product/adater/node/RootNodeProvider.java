/*
 * Draws the title rows of the product detail tree: ProductDetailAadter gives RootNode items type
 * 0, which routes them to this provider.
 */
package com.elvivia.product.adater.node;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvivia.product.R;
import com.elvivia.product.model.node.RootNode;

/**
 * Section title node, view type 0: shows the RootNode's title across the full width.
 */
public class RootNodeProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        // Has to equal the type ProductDetailAadter returns for RootNode.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.node_root_title;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, @Nullable BaseNode data) {
        // A null node leaves the row showing its previous title.
        if (data == null)
            return;
        // Only RootNode items get type 0, so the cast holds.
        RootNode entity = (RootNode) data;
        helper.setText(R.id.tv_root_title, entity.getTitle());
    }
}
