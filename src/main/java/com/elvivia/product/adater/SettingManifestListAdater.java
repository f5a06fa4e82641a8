/*
 * Binds each configuration plan row in a load-more list: a round check box titled from the plan's
 * names, a yes/no insurance pair, the insurance and total amounts, and a nested list of the plan's
 * goods modules. Every edit made in the row is written straight into the DataBean objects. These
 * edits are plan selection, the insurance choice, and module quantity or selection. The affected
 * adapter is then refreshed and onItemChange receives the plan's adapter position. deleteStatu is
 * passed to each nested adapter when the row is bound, and while it is set the first module's
 * check box is locked.
 */
package com.elvivia.product.adater;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvivia.product.R;
import com.elvivia.product.config.UIHelper;
import com.elvivia.product.model.SettingManifestListData;
import com.elvivia.product.utils.ToastUtils;
import com.elvivia.product.view.interfaces.OnItemChange;
import com.elvivia.product.widget.RoundCheckBox;

import java.util.ArrayList;
import java.util.List;

public class SettingManifestListAdater extends BaseQuickAdapter<SettingManifestListData.DataBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Optional callback; each change path checks it for null, so leaving it unset only skips the
     * position notifications.
     */
    OnItemChange onItemChange;
    /**
     * Read when a row is bound and when a module check box is clicked; nested adapters built
     * earlier keep the value they were given until their row is rebound.
     */
    boolean deleteStatu;

    public SettingManifestListAdater(List<SettingManifestListData.DataBean> data) {
        super(R.layout.item_fragment_setting_manifest, data);
        // Clicks on these two views go to whatever item-child-click listener the owner sets on
        // this adapter.
        addChildClickViewIds(R.id.view_preview);
        addChildClickViewIds(R.id.check_title);
    }

    public void setOnItemChangeClick(OnItemChange onItemChangeClick) {
        this.onItemChange = onItemChangeClick;
    }

    public void setDeleteStatu(boolean deleteStatu) {
        this.deleteStatu = deleteStatu;
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingManifestListData.DataBean item) {
        RoundCheckBox roundCheckBox = helper.getView(R.id.check_title);
        String fullname = item.getFullname();
        // TextUtils.isEmpty is true for both null and "", so a missing fullname falls back to
        // pname instead of printing "null" in the title.
        if (TextUtils.isEmpty(fullname)){
            fullname = item.getPname();
        }
        roundCheckBox.setText(item.getName() + fullname + "配置方案");
        roundCheckBox.setChecked(item.isSelect());
        // Toggling the plan pushes the new state down to every module in it before the list is
        // refreshed.
        roundCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelect(!item.isSelect());
                for (int i = 0; i < item.getGoodsModuleList().size(); i++) {
                    item.getGoodsModuleList().get(i).setSelect(item.isSelect());
                }
                // Rebinds every row, which also builds fresh nested adapters, so the module check
                // boxes show the cascaded state.
                notifyDataSetChanged();
                if (onItemChange != null) {
                    onItemChange.onItemClickChange(helper.getAdapterPosition());
                }
            }
        });

        TextView tv_insurance_money = helper.getView(R.id.tv_insurance_money);
        CheckBox checkBox = helper.getView(R.id.checkbox_slelect_insurance);
        CheckBox unSelectcheckBox = helper.getView(R.id.checkbox_unslelect_insurance);
        // The two boxes act as a yes/no pair: exactly one should be checked. A recycled row still
        // holds the previous item's listeners, so they are dropped before the states are set.
        checkBox.setOnCheckedChangeListener(null);
        unSelectcheckBox.setOnCheckedChangeListener(null);
        // States are set while no listener is attached, so binding never writes back to the item
        // or fires onItemChange.
        checkBox.setChecked(item.isInsurance());
        unSelectcheckBox.setChecked(!item.isInsurance());

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changing the partner box fires its listener, which sets the same insurance value
                // again and calls onItemChange a second time; the echo stops because setChecked on
                // a box already in that state fires nothing.
                unSelectcheckBox.setChecked(!isChecked);
                item.setInsurance(isChecked);
                if (onItemChange != null) {
                    onItemChange.onItemClickChange(helper.getAdapterPosition());
                }
            }
        });

        unSelectcheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkBox.setChecked(!isChecked);
                item.setInsurance(!isChecked);
                if (onItemChange != null) {
                    onItemChange.onItemClickChange(helper.getAdapterPosition());
                }
            }
        });
        // Visibility reflects the insurance value at bind time; the box listeners don't change it,
        // so it updates only when the row is rebound.
        tv_insurance_money.setVisibility(item.isInsurance() ? View.VISIBLE : View.GONE);
        tv_insurance_money.setText("保险金额：￥" + item.getInsuranceMoney() + "元");

        helper.setText(R.id.tv_total_money,"合计：￥" + item.getTotalMoney() + "元");
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // A new layout manager and nested adapter are created on every bind, so nothing from a
        // recycled row's inner list carries over.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        SettingManifestItemAdater settingManifestItemAdater = new SettingManifestItemAdater(item.getGoodsModuleList());
        settingManifestItemAdater.setDeleteStatu(deleteStatu);
        recyclerView.setAdapter(settingManifestItemAdater);
        settingManifestItemAdater.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the nested adapter's list, which is this plan's
                // goodsModuleList, so nowItem is the module that was clicked.
                SettingManifestListData.DataBean.GoodsModuleListBean nowItem = item.getGoodsModuleList().get(position);
                int id = view.getId();
                switch (id) {
                    case R.id.tv_add:
                        String strNumber = nowItem.getNumber();
                        // Integer.valueOf throws NumberFormatException if the stored number isn't
                        // a decimal integer string.
                        int number = Integer.valueOf(strNumber);
                        // Capped at 999: 998 becomes 999, while 999 stays 999 with a toast and the
                        // unchanged value is written back.
                        if (number < 999) {
                            number++;
                        } else {
                            ToastUtils.show(view.getContext(), "最大数量为999");
                        }
                        nowItem.setNumber(number + "");
                        // Only the nested list is refreshed; this row's total text is not rebound
                        // here.
                        settingManifestItemAdater.notifyDataSetChanged();
                        if (onItemChange != null) {
                            onItemChange.onItemClickChange(helper.getAdapterPosition());
                        }
                        break;
                    case R.id.tv_less:
                        String strNumberLess = nowItem.getNumber();
                        int numberLess = Integer.valueOf(strNumberLess);
                        // Floor is 1: 3 becomes 2, while 1 stays 1 with a toast.
                        if (numberLess > 1) {
                            numberLess--;
                        } else {
                            ToastUtils.show(view.getContext(), "最少数量为1");
                        }
                        nowItem.setNumber(numberLess + "");
                        settingManifestItemAdater.notifyDataSetChanged();
                        if (onItemChange != null) {
                            onItemChange.onItemClickChange(helper.getAdapterPosition());
                        }
                        break;
                    case R.id.item_real_checkbox_settting_item:
                        // In delete mode the first module's selection can't be changed.
                        if (deleteStatu) {
                            if (position == 0) {
                                return;
                            }
                        }
                        // The plan counts as selected only when all modules are, e.g. 3 of 3
                        // selected sets it, 2 of 3 clears it.
                        int selectedCount = 0;
                        nowItem.setSelect(!nowItem.isSelect());
                        // Selecting any other module also selects the first one; the loop runs
                        // backwards so the first module is counted after that.
                        for (int i = item.getGoodsModuleList().size() - 1; i >= 0; i--) {
                            if (item.getGoodsModuleList().get(i).isSelect()) {
                                selectedCount++;
                                if (i != 0) {
                                    item.getGoodsModuleList().get(0).setSelect(true);
                                }
                            }
                        }
                        if (selectedCount == item.getGoodsModuleList().size()) {
                            item.setSelect(true);
                        } else {
                            item.setSelect(false);
                        }
                        // The whole outer list is rebound so the plan's round check box shows the
                        // recomputed state.
                        notifyDataSetChanged();
                        if (onItemChange != null) {
                            onItemChange.onItemClickChange(helper.getAdapterPosition());
                        }
                        break;
                    case R.id.real_item:
                        ArrayList<String> list = new ArrayList<>();
                        // Starts at index 1, so the first module's id is left out of the list
                        // passed to the detail screen with the plan's pid, goodsid and id.
                        for (int i = 1; i < item.getGoodsModuleList().size(); i++) {
                            list.add(item.getGoodsModuleList().get(i).getId() + "");
                        }
                        UIHelper.toProductDetailActivity(view.getContext(), item.getPid(),
                                item.getGoodsid(), item.getId(), list);
                        break;
                }

            }
        });
    }
}
