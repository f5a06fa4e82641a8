/*
 * Binds each generated record as a row showing its file name and, when text was saved for that
 * name, an optional field read from shared preferences.
 */
package com.elvivia.product.adater;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvivia.product.R;
import com.elvivia.product.model.GenerateRecordDate;
import com.elvivia.product.utils.SharePreUtil;

import java.util.List;

public class GenerateRecordAdater  extends BaseQuickAdapter<GenerateRecordDate, BaseViewHolder> implements LoadMoreModule {
    public GenerateRecordAdater(List<GenerateRecordDate> data) {
        super(R.layout.item_fragment_generate_record, data);
        // Taps on the delete view reach the adapter's item child click listener, which the list's
        // owner sets.
        addChildClickViewIds(R.id.tv_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, GenerateRecordDate item) {
        helper.setText(R.id.tv_title,item.getFileName());
        // Reads the string stored under this file name in the "zkrt" preferences, so each row
        // depends on what was saved for that exact name.
        String selectModule = SharePreUtil.getString("zkrt", helper.getView(R.id.tv_title).getContext(), item.getFileName());
        // Both branches set visibility because row views are reused; without the VISIBLE branch, a
        // row that once hid these views would stay hidden.
        if(TextUtils.isEmpty(selectModule)){
            helper.getView(R.id.tv_optional).setVisibility(View.GONE);
            helper.getView(R.id.tv_optional_content).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.tv_optional).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_optional_content).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_optional_content,selectModule);
        }
    }
}
