/*
 * Binds the modules of a setting manifest into rows, each with a selection mark, count, price,
 * first picture, names and detail text. The row at adapter position 0 is laid out apart from the
 * others: its title and type texts are swapped, its type labels are hidden, and its mark is hidden
 * while delete mode is on. This adapter does not change selection or counts itself. Taps on the
 * four registered views go to the adapter's child click listener.
 */
package com.elvivia.product.adater;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvivia.product.R;
import com.elvivia.product.model.SettingManifestListData;
import com.elvivia.product.utils.GlideUtil;
import com.elvivia.product.widget.RoundCheckBox;

import java.util.List;

public class SettingManifestItemAdater extends BaseQuickAdapter<SettingManifestListData.DataBean.GoodsModuleListBean, BaseViewHolder> {

    public SettingManifestItemAdater(List<SettingManifestListData.DataBean.GoodsModuleListBean> data) {
        super(R.layout.item_setting_manifest_item, data);
        // These four views are the ones whose taps reach the item child click listener; the drawn
        // checkbox is not among them.
        addChildClickViewIds(R.id.item_real_checkbox_settting_item);
        addChildClickViewIds(R.id.tv_less);
        addChildClickViewIds(R.id.tv_add);
        addChildClickViewIds(R.id.real_item);
    }

    /**
     * Delete mode flag, read only while binding. The setter does not refresh anything, so a change
     * shows only after rows are rebound, for example by notifyDataSetChanged.
     */
    private boolean deleteStatu;

    public void setDeleteStatu(boolean deleteStatu) {
        this.deleteStatu = deleteStatu;
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingManifestListData.DataBean.GoodsModuleListBean item) {
        // Position 0 removes both type labels with GONE. Other rows show the first label and keep
        // the second INVISIBLE, so it still takes its space.
        helper.getView(R.id.tv_type).setVisibility(helper.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        helper.getView(R.id.tv_type_two).setVisibility(helper.getAdapterPosition() == 0 ? View.GONE : View.INVISIBLE);
        RoundCheckBox checkbox = helper.getView(R.id.item_setting_item_checkbox);
        // The checkbox only displays item.isSelect(); with focus and clicks turned off, it does
        // not take taps itself.
        checkbox.setFocusable(false);
        checkbox.setClickable(false);
        checkbox.setChecked(item.isSelect());
        // Hidden only for position 0 while delete mode is on; INVISIBLE keeps the row's layout
        // from shifting.
        checkbox.setVisibility(helper.getAdapterPosition() == 0 && deleteStatu ? View.INVISIBLE : View.VISIBLE);
        helper.setText(R.id.tv_number,""+item.getNumber());
        helper.setText(R.id.tv_total,  "CNY:"+item.getPrice()+"/套");
        ImageView image_icon = helper.getView(R.id.image_icon);
        String picImageStr="";
        if (!TextUtils.isEmpty(item.getPic())) {
            String[] picImage = item.getPic().split(",");
            for (int i = 0; i < picImage.length; i++) {
                if (!TextUtils.isEmpty(picImage[i])) {
                    if (i == 0) {
                        picImageStr = picImage[i];
                    }
                }
            }
            if (picImage.length<=0){
                picImageStr = item.getPic();
            }
        }
        GlideUtil.loadImage(image_icon.getContext(),"https://shop.example:8080/shop-admin-api/img/"+picImageStr,image_icon);
        // Position 0 shows specifications as the title and the module name as the type; every
        // other row shows them the other way round.
        helper.setText(R.id.tv_title,helper.getAdapterPosition() == 0 ? item.getSpecifications() : item.getModule_name());
        helper.setText(R.id.tv_type_goods,helper.getAdapterPosition() == 0 ? item.getModule_name() : ""+item.getSpecifications());
        String goodsModuleDetailBeanStr="";
        List<SettingManifestListData.DataBean.GoodsModuleListBean.GoodsModuleDetailListBean> goodsModuleDetailList = item.getGoodsModuleDetailList();
        if(goodsModuleDetailList!=null){
            for(int i=0;i<goodsModuleDetailList.size();i++){
                SettingManifestListData.DataBean.GoodsModuleListBean.GoodsModuleDetailListBean goodsModuleDetailListBean = goodsModuleDetailList.get(i);
                // Each detail's module_details is followed by three spaces, so details "A" and "B"
                // give "A   B   " with trailing spaces; a null or empty list gives empty text.
                goodsModuleDetailBeanStr+=""+goodsModuleDetailListBean.getModule_details()+"   ";
            }
        }
        helper.setText(R.id.tv_content_sel,goodsModuleDetailBeanStr);
    }
}
