package com.elvivia.product.adater;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.elvivia.product.adater.node.MainParameterNode;
import com.elvivia.product.adater.node.RootNodeProvider;
import com.elvivia.product.adater.node.SecondNodeProvider;
import com.elvivia.product.adater.node.VideoNodeProviderAdater;
import com.elvivia.product.model.node.OptionalModuleNode;
import com.elvivia.product.model.node.ParameterItemNode;
import com.elvivia.product.model.node.ParmeterItemVideo;
import com.elvivia.product.model.node.RootNode;

import java.util.List;

/**
 * Product detail tree: section titles (0), parameter groups (1), the optional module section (2)
 * and the video (3). In a grid, parameter groups take one column each and the others the full
 * width.
 */
public class ProductDetailAadter extends BaseNodeAdapter {

    public ProductDetailAadter() {
        super();
        // Each provider is looked up by its getItemViewType, which must equal the number
        // getItemType gives its node class. Full-span providers take a whole grid row.
        addFullSpanNodeProvider(new RootNodeProvider());
        addNodeProvider(new MainParameterNode());
        addFullSpanNodeProvider(new SecondNodeProvider());
        addFullSpanNodeProvider(new VideoNodeProviderAdater());
    }

    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof RootNode) {
            return 0;
        } else if (node instanceof ParameterItemNode) {
            return 1;
        } else if (node instanceof OptionalModuleNode) {
            return 2;
        } else if (node instanceof ParmeterItemVideo) {
            return 3;
        }
        // No provider has this type, so BRVAH reports the unknown node when it creates the view.
        return -1;
    }
}
