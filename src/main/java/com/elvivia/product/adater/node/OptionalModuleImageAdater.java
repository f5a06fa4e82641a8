/*
 * Shows each optional module as a cell with its picture and a check box labelled with the module
 * name. The picture is loaded through GlideUtil from the server's image path plus the module's pic
 * name. Taps on the image area or the check box area are reported as child clicks, and the owner
 * then toggles the module and refreshes.
 */
package com.elvivia.product.adater.node;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvivia.product.R;
import com.elvivia.product.model.node.OptionalModuleImage;
import com.elvivia.product.utils.GlideUtil;

import java.util.List;

public class OptionalModuleImageAdater extends BaseQuickAdapter<OptionalModuleImage, BaseViewHolder> {


    public OptionalModuleImageAdater(List<OptionalModuleImage> data) {
        super(R.layout.product_detail_module_item, data);
        addChildClickViewIds(R.id.linear_image_layout);
        addChildClickViewIds(R.id.linear_checkbox);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionalModuleImage item) {
        CheckBox checkBox = helper.getView(R.id.checkbox);
        checkBox.setChecked(item.isSelect());
        checkBox.setText(item.getModule_name() + "");
        ImageView imageView = helper.getView(R.id.iv_head);
        // Unselected modules are drawn at half opacity; both branches set the alpha because a
        // reused ImageView may still carry the other state's value.
        if (!item.isSelect()) {
            imageView.setAlpha(0.5f);
        } else {
            imageView.setAlpha(1f);
        }
        GlideUtil.loadImage(imageView.getContext(), "https://shop-server.example:8080/linjiashop-admin-api/img/" + item.getPic(), imageView);
    }
}
