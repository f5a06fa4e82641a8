/*
 * Binds one good in a group's grid: its first picture, name and price text. Taps on the image area
 * are reported as child clicks, which ProductListAdater turns into navigation.
 */
package com.elvivia.product.adater;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvivia.product.R;
import com.elvivia.product.model.ListModelData;
import com.elvivia.product.utils.GlideUtil;

import java.util.List;

public class ProductListDescribeItemAdater extends BaseQuickAdapter<ListModelData.GoodsListBean, BaseViewHolder> {

    public ProductListDescribeItemAdater(List<ListModelData.GoodsListBean> data) {
        super(R.layout.item_activity_product_describe_item, data);
        addChildClickViewIds(R.id.linear_image_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListModelData.GoodsListBean item) {

        ImageView imageView = helper.getView(R.id.image_video);
        String picImageStr = "";
        // pic holds comma-separated names, and only the first is used, and only when it is
        // non-empty: "a.jpg,b.jpg" gives "a.jpg", while ",b.jpg" gives an empty name.
        if (!TextUtils.isEmpty(item.getPic())) {
            String[] picImage = item.getPic().split(",");
            for (int i = 0; i < picImage.length; i++) {
                if (!TextUtils.isEmpty(picImage[i])) {
                    if (i == 0) {
                        picImageStr = picImage[i];
                    }
                }
            }
            // split drops trailing empty parts, so a pic of "," yields no elements and the whole
            // string is used instead.
            if (picImage.length <= 0) {
                picImageStr = item.getPic();
            }
        }
        // The chosen name is appended to a fixed server path; with no picture, the bare path is
        // passed to GlideUtil.
        GlideUtil.loadImage(imageView.getContext(), "https://shop.example:8080/shop-admin-api/img/" + picImageStr, imageView);
        helper.setText(R.id.tv_title, "" + item.getName());
        helper.setText(R.id.tv_price, "CNY:" + item.getPrice() + "/套");
    }
}
