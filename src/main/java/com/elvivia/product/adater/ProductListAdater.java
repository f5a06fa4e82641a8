/*
 * Binds each product group as a card with its name, remark and item count. Inside the card it
 * nests a two-column grid of the group's goods, filled by ProductListDescribeItemAdater. A tap on
 * a good's image area opens the product detail page with the group id and the good's id.
 */
package com.elvivia.product.adater;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvivia.product.R;
import com.elvivia.product.config.UIHelper;
import com.elvivia.product.model.ListModelData;
import com.elvivia.product.utils.DensityUtil;
import com.elvivia.product.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdater extends BaseQuickAdapter<ListModelData, BaseViewHolder> implements LoadMoreModule {
    public ProductListAdater(List<ListModelData> data) {
        super(R.layout.item_activity_product_describe, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListModelData item) {
        helper.setText(R.id.tv_product_name, "" + item.getName());
        helper.setText(R.id.tv_product_describe, "" + item.getRemark());
        helper.setText(R.id.tv_product_describe_number, "该分组含有" + item.getCount() + "款");
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // A new grid manager and adapter are set on every bind, because the nested list is reused
        // between rows and must show the current group's goods.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
        List<ListModelData.GoodsListBean> goodsList = new ArrayList<>();
        // Copying into a new list makes a null goods list show as an empty grid, and the click
        // listener below reads the same list the grid shows.
        if (item.getGoodsList() != null) {
            goodsList.addAll(item.getGoodsList());
        }
        ProductListDescribeItemAdater productListDescribeItemAdater = new ProductListDescribeItemAdater(goodsList);
        // Decorations persist on a reused RecyclerView, so this is added only on the first bind;
        // adding it each time would stack another 8dp gap per bind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(recyclerView.getContext(), 8.0F), false));
        }
        recyclerView.setAdapter(productListDescribeItemAdater);
        productListDescribeItemAdater.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.linear_image_layout) {
                    // position indexes goodsList, the list given to the inner adapter; item is the
                    // group this row was bound to.
                    UIHelper.toProductDetailActivity(view.getContext(), item.getId(), goodsList.get(position).getId());
                }
            }
        });
    }
}
