/*
 * Shows the user's configuration orders in a list loaded ten per page through SettingManifestP,
 * and lets the user tick whole orders or single modules while per-order and grand totals are
 * recomputed with a fixed insurance formula. In normal mode the bottom button writes each ticked
 * order to an .xls file built from a bundled template and then asks the server to delete that
 * order. In manage mode the same button deletes wholly ticked orders or updates partly ticked
 * ones. The current mode is kept only in the label text of tv_manager and generateForm. The
 * counters markFileIndex and requestIndex count finished exports and server replies, so the loader
 * closes and the list reloads once a batch ends.
 */
package com.elvivia.product.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.elvivia.product.MainActivity;
import com.elvivia.product.R;
import com.elvivia.product.adater.SettingManifestListAdater;
import com.elvivia.product.base.BaseFragment;
import com.elvivia.product.config.UrlCommon;
import com.elvivia.product.model.DeleteDate;
import com.elvivia.product.model.SettingManifestListData;
import com.elvivia.product.presenter.SettingManifestP;
import com.elvivia.product.utils.DensityUtil;
import com.elvivia.product.utils.ExcelUtils;
import com.elvivia.product.utils.GridSpacingItemDecoration;
import com.elvivia.product.utils.NumberConventer;
import com.elvivia.product.utils.RMBUtils;
import com.elvivia.product.utils.RecyclerViewNoBugLinearLayoutManager;
import com.elvivia.product.utils.SharePreUtil;
import com.elvivia.product.utils.ToastUtils;
import com.elvivia.product.view.interfaces.OnItemChange;
import com.elvivia.product.view.interfaces.SettingManifesttListView;
import com.elvivia.product.widget.HintDialog;
import com.elvivia.product.widget.LoaderDialog;
import com.elvivia.product.widget.RoundCheckBox;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import jxl.Workbook;
import jxl.format.Colour;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Serves as the presenter's view, receiving list, delete and batch-delete callbacks, and as the
 * adapter's OnItemChange listener, which recomputes money figures after a tick.
 */
public class SettingManifestFragment extends BaseFragment implements SettingManifesttListView, OnItemChange {

    @BindView(R.id.recyclerview)
    SwipeRecyclerView recyclerview;
    @BindView(R.id.head_china)
    TextView head_china;
    @BindView(R.id.head_english)
    TextView head_english;
    @BindView(R.id.view_preview)
    TextView viewPreview;
    @BindView(R.id.checkbox_select_all)
    RoundCheckBox checkbox_select_all;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_total_number)
    TextView tvTotalNumber;
    @BindView(R.id.generate_form)
    TextView generateForm;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.tv_manager)
    TextView tv_manager;
    @BindView(R.id.tv_reset)
    TextView tv_reset;

    private SettingManifestListAdater manifestListAdater;
    /**
     * Selection flags and the computed insurance and total strings are read from and written to
     * these DataBean objects, and the adapter shows them after a notify.
     */
    private List<SettingManifestListData.DataBean> listData;

    private SettingManifestP settingManifestP;
    /**
     * Reset to 1 on every refresh; getManifestSuccess replaces the list only while page is 1 and
     * appends otherwise.
     */
    private int page = 1;
    /**
     * Shared by the export batch and the delete batch; each batch creates a new one and dismisses
     * it when its counter reaches the batch size.
     */
    private LoaderDialog loaderDialog;
    private LoaderDialog yulanDialog;
    /**
     * A reply with fewer rows than this marks load-more as ended; for example, 7 rows against 10
     * ends it.
     */
    private int pageSize = 10;
    /**
     * Counts excelFile calls finished in the current export, whether they failed or not, and is
     * compared with the number of selected orders.
     */
    private int markFileIndex = 0; //查看当前执行到第几条
    /**
     * Counts batch replies, success and failure alike, against sendList.size(); reset on each tap
     * of the bottom button.
     */
    private int requestIndex = 0;
    /**
     * Built on each tap in manage mode, with one entry per affected order: either a whole-order
     * delete or an update carrying the ids of modules to keep.
     */
    private List<DeleteDate> sendList;

    /**
     * Gives every row one right-swipe item, a red delete button 70dp wide and as tall as the row,
     * with an icon and a text label.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

            int width = getResources().getDimensionPixelSize(R.dimen.dimen_70dp);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()).setBackground(R.drawable.selector_red).setImage(R.mipmap.ic_action_delete).setText("删除")
                    .setTextColor(Color.WHITE).setWidth(width).setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };


    /**
     * Walks every order, sums price times number over its ticked modules, adds insurance when that
     * sum is positive and the order is insured, stores both strings in the bean and adds the order
     * total to the grand total. It then redraws one row, or all rows when position is -1, and
     * ticks select-all only if every order is ticked.
     */
    @Override
    public void onItemClickChange(int position) {
        // Grand total over all orders; an order with no ticked, priced module contributes 0.
        double value = 0;
        // Counts only whole-order ticks, so ticking just some modules never sets select-all.
        int selectIndex = 0;
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).isSelect()) {
                selectIndex++;
            }

            double totalPrice = 0;
            for (int j = 0; j < listData.get(i).getGoodsModuleList().size(); j++) {
                SettingManifestListData.DataBean.GoodsModuleListBean listBean = listData.get(i).getGoodsModuleList().get(j);
                // A module with an empty price or number is skipped rather than counted as zero.
                if (listBean.isSelect() && !TextUtils.isEmpty(listBean.getPrice()) && !TextUtils.isEmpty(listBean.getNumber())) {
                    totalPrice += Double.parseDouble(listBean.getPrice()) * Double.parseDouble(listBean.getNumber());
                }
            }
            double insuranceNum = 0;
            // With a ticked sum of 10000 on an insured order, insurance is 10000 × 0.06 + 4000 +
            // 5000 = 9600, so the order total is 19600.
            if (totalPrice > 0) {
                if (listData.get(i).isInsurance()) {
                    insuranceNum = totalPrice * 0.06 + 4000 + 5000;  //保费计算方式
                }
            }

            // Written even when the value is 0, so a row that was unticked loses its earlier
            // insurance figure.
            listData.get(i).setInsuranceMoney(RMBUtils.numToRMBStr(insuranceNum));

            double itemTotalMoney = totalPrice + insuranceNum;   //单个item 总和费用
            listData.get(i).setTotalMoney(RMBUtils.numToRMBStr(itemTotalMoney));
            value += itemTotalMoney;  //所有选中item总和
        }
        tvTotalNumber.setText("￥" + RMBUtils.numToRMBStr(value));
        // Select-all passes -1 because it changes every row, so a full redraw is used.
        if (position == -1) {
            manifestListAdater.notifyDataSetChanged();
        } else {
            if (recyclerview != null) {
                // RecyclerView throws IllegalStateException if the adapter is notified during a
                // layout pass, so in that case the notify is posted to run after the pass.
                if (recyclerview.isComputingLayout()) {
                    recyclerview.post(new Runnable() {
                        @Override
                        public void run() {
                            if (position == -1) {
                                manifestListAdater.notifyDataSetChanged();
                            } else {
                                manifestListAdater.notifyItemChanged(position);
                            }
                        }
                    });
                } else {
                    if (position == -1) {
                        manifestListAdater.notifyDataSetChanged();
                    } else {
                        manifestListAdater.notifyItemChanged(position);
                    }
                }
            }
        }
        // setChecked here is programmatic. The select-all listener ignores it unless the box is
        // being pressed, and then it only repeats the same selection, so it does not loop.
        checkbox_select_all.setChecked(selectIndex == listData.size());
    }

    /**
     * 预览的点击事件
     *
     * @param position
     */
    @Override
    public void onClickPreview(int position) {
        // Builds a preview file for one order, waits a second, then asks another app to open it as
        // an Excel file.
        yulanDialog = new LoaderDialog(getActivity(), R.style.my_dialog, "正在生成预览文件中请稍后");
        SettingManifestListData.DataBean dataBean = listData.get(position);
        yulanDialog.show();
        String name = dataBean.getFullname();
        if (TextUtils.isEmpty(name)) {
            name = dataBean.getPname();
        }
        String time = getTime();
        // The name joins order name, fullname or pname, the fixed label, getTime() and the current
        // millis; the millis keep two previews made in the same second from sharing one path.
        final String url = UrlCommon.fileHomeYulan + File.separator + dataBean.getName() + name + "配置方案" + time + System.currentTimeMillis() + ".xls";
        // If writing fails, the loader is closed at once and nothing is opened.
        if (!excelYulanFile(dataBean, url)) {
            yulanDialog.dismiss();
            ToastUtils.show(getActivity(), "生成文件失败");
            return;
        }
        // After the one-second wait the loader is closed only if it is still up, because it may
        // already have been dismissed.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (yulanDialog.isShowing()) {
                    yulanDialog.dismiss();
                }

                try {
                    File file = new File(url);
                    // 跳转到文件打开页面
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // Required when the intent may start an activity outside the current task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = Uri.fromFile(file);
                    String mimeType = "application/vnd.ms-excel";
                    intent.setDataAndType(uri, mimeType);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.show(getActivity(), "没有找到打开该文件的应用程序");
                }
            }
        }, 1000);
    }

    /**
     * Attaches an empty argument bundle; nothing is read from it in this class.
     */
    public static SettingManifestFragment newInstance() {
        SettingManifestFragment fragment = new SettingManifestFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_setting_manifest;
    }

    @Override
    public void initPresenter() {
        settingManifestP = new SettingManifestP(this);
    }


    /**
     * Returns early while tvTotalNumber is null, that is, when the views are not bound. Otherwise
     * it clears the total, unticks select-all, turns off load-more and requests page 1.
     */
    @Override
    public void onRefreshData() {
        super.onRefreshData();
        page = 1;
        if (tvTotalNumber == null) {
            return;
        }
        tvTotalNumber.setText("");
        // This is a programmatic change, so the select-all listener returns at its isPressed
        // check; the reload replaces the ticked beans instead.
        checkbox_select_all.setChecked(false);
        manifestListAdater.getLoadMoreModule().setEnableLoadMore(false);
        settingManifestP.getManifestList(page, pageSize);
    }

    /**
     * Leaves manage mode first by restoring both labels and the adapter flag, then does the normal
     * reload.
     */
    public void onRefreshData(boolean open) {
        super.onRefreshData();
        tv_manager.setText("管理");
        generateForm.setText("生成表单");
        manifestListAdater.setDeleteStatu(false);
        onRefreshData();
    }


    @Override
    public void initView() {

        recyclerview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity()));
        // The count check keeps a repeated initView on the same RecyclerView from stacking a
        // second 8dp spacing.
        if (recyclerview.getItemDecorationCount() == 0) {
            recyclerview.addItemDecoration(new GridSpacingItemDecoration(1, DensityUtil.dp2px(getActivity(), 8), false));
        }
        // The adapter starts empty and is then given listData itself, so rows are bound directly
        // to the beans in that list.
        manifestListAdater = new SettingManifestListAdater(null);
        head_china.setText("配置清单");
        head_english.setText("Configuration list");
        listData = new ArrayList<>();
        recyclerview.setAdapter(manifestListAdater);
        manifestListAdater.setNewData(listData);

        /**
         * 刷新组件
         */
        setSwipeRefreshLayout(srl);
        srl.setRefreshing(false);
        // Pull-to-refresh is switched off; reloading is done through tv_reset or through the
        // callbacks that call onRefreshData.
        srl.setEnabled(false);
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefreshData();
            }
        });
    }

    /**
     * Uses manifestListAdater and listData, which are created in initView, so initView must run
     * first. It wires the row, select-all, bottom-button and manage-mode handlers, then asks for
     * the first page.
     */
    @Override
    public void initListener() {

        manifestListAdater.setOnItemChangeClick(this);
        manifestListAdater.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                Log.i("ManifestList", " setOnItemChildClickListener " + position);
                switch (view.getId()) {
                    // Flips the order's own tick and copies the new state to every module,
                    // including module 0, before totals are redone.
                    case R.id.check_title:
                        listData.get(position).setSelect(!listData.get(position).isSelect());
                        List<SettingManifestListData.DataBean.GoodsModuleListBean> goodsModuleList = listData.get(position).getGoodsModuleList();

                        for (int i1 = 0; i1 < goodsModuleList.size(); i1++) {
                            goodsModuleList.get(i1).setSelect(listData.get(position).isSelect());
                        }
                        manifestListAdater.notifyDataSetChanged();
                        onItemClickChange(position);
                        break;
                    // Opens a preview of this row's order without changing any selection.
                    case R.id.view_preview:   //预览
                        onClickPreview(position);
                        break;

                }
            }
        });


        /**
         * 全选框
         */
        checkbox_select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                //用户选中和取消选中的时候调用 并非真实状态改变调用
                if (!buttonView.isPressed()) {
                    return;
                }
                // Applies the checkbox state to every order and every module in it.
                for (int i = 0; i < listData.size(); i++) {
                    SettingManifestListData.DataBean dataBean = listData.get(i);
                    listData.get(i).setSelect(isChecked);
                    for (int j = 0; j < dataBean.getGoodsModuleList().size(); j++) {
                        dataBean.getGoodsModuleList().get(j).setSelect(isChecked);
                    }
                }
                // Totals, insurance included, and the rows are redone as for any other change.
                onItemClickChange(-1);
            }
        });

        // Created once here and cleared on each tap, so the batch callbacks always compare against
        // the current batch.
        sendList = new ArrayList<>();
        /**
         * 生成表单的样式文件
         */
        generateForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both are reset before any request goes out, so replies from an earlier batch
                // counted after this point would be counted into the new batch.
                requestIndex = 0;
                sendList.clear();
                // The label is "删除" only while tv_manager has put the screen in manage mode; any
                // other label means export.
                if (generateForm.getText().toString().equals("删除")) {
                    for (int i2 = 0; i2 < listData.size(); i2++) {
                        // A wholly ticked order becomes a plain delete, and its module ticks are
                        // not looked at.
                        if (listData.get(i2).isSelect()) {
                            sendList.add(new DeleteDate(listData.get(i2).getId(), false));
                        } else {  //未整单选中时，若有模块被选中则更新订单
                            String selectMoudleOrder = "";
                            boolean hasSelectedModule = false;
                            // For example, with modules [m0, m1 ticked, m2, m3] the kept list is
                            // "id2,id3" and one update is queued. If no module after m0 is ticked,
                            // nothing is queued. If all of them are ticked, the update carries an
                            // empty list.
                            for (int j = 0; j < listData.get(i2).getGoodsModuleList().size(); j++) {
                                SettingManifestListData.DataBean.GoodsModuleListBean moudleListBean = listData.get(i2).getGoodsModuleList().get(j);
                                // Module 0 is treated apart, as in the export, where its number
                                // sets the parts quantity; it never enters the kept-id list.
                                if (j != 0) {  //跳过第一个模块
                                    if (moudleListBean.isSelect()) {
                                        hasSelectedModule = true;
                                    } else {
                                        if (!TextUtils.isEmpty(selectMoudleOrder)) {
                                            selectMoudleOrder = selectMoudleOrder + "," + moudleListBean.getId();
                                        } else {
                                            selectMoudleOrder = selectMoudleOrder + moudleListBean.getId();
                                        }
                                    }
                                }

                                // The entry is added once, when the last module is reached, so
                                // each order yields at most one update.
                                if (j + 1 == listData.get(i2).getGoodsModuleList().size() && hasSelectedModule) {
                                    sendList.add(new DeleteDate(true, listData.get(i2).getId(), selectMoudleOrder));
                                }
                            }
                        }
                    }


                    if (sendList.size() == 0) {
                        ToastUtils.show(getActivity(), "请选择需要删除的选项");
                    } else {

                        HintDialog hintDialog = new HintDialog(getActivity(), R.style.my_dialog, "确认删除选中订单？", "", "取消", "确定");
                        hintDialog.setHintDialogOnClickListener(new HintDialog.HintDialogOnClickListener() {
                            @Override
                            public void confirm() {
                                // Sends every request without waiting for the others;
                                // getdeleteDuoSuccess and getdeleteDuoFailure count the replies
                                // and close this loader.
                                loaderDialog = new LoaderDialog(getActivity(), R.style.my_dialog, "正在删除文件请稍后");
                                if (!loaderDialog.isShowing()) {
                                    loaderDialog.show();
                                }  //一次删除部分或者全部的数据
                                for (int i = 0; i < sendList.size(); i++) {
                                    DeleteDate deleteDate = sendList.get(i);
                                    // Partly ticked orders send the ids of modules to keep, and
                                    // whole orders are deleted by id.
                                    if (deleteDate.isUpdate()) {
                                        settingManifestP.updateOrder(deleteDate.getOrderId(), deleteDate.getSelectMoudleOrder(), false);
                                    } else {
                                        settingManifestP.deleteOrderList(deleteDate.getOrderId(), false, true);
                                    }

                                }
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                        hintDialog.show();
                    }


                } else {
                    generateFile();
                }
            }
        });

        // Toggles between manage and normal mode through the labels; the adapter's delete flag
        // changes how rows are drawn, so all rows are redrawn.
        tv_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_manager.getText().toString().equals("管理")) {   //点击管理
                    tv_manager.setText("完成");
                    generateForm.setText("删除");
                    manifestListAdater.setDeleteStatu(true);
                    manifestListAdater.notifyDataSetChanged();
                } else {   //点击完成
                    tv_manager.setText("管理");
                    generateForm.setText("生成表单");
                    manifestListAdater.setDeleteStatu(false);
                    manifestListAdater.notifyDataSetChanged();
                }
            }
        });

        // The first page is requested only after the listeners are set, so the reply lands on a
        // fully wired adapter.
        page = 1;
        manifestListAdater.getLoadMoreModule().setEnableLoadMore(false);
        settingManifestP.getManifestList(page, pageSize);
    }

    /**
     * Selects orders that are wholly ticked or have any ticked module, then writes one file per
     * order on the main thread after a short delay.
     */
    private void generateFile() {

        // Reset before the batch so that excelFile can detect its last call by comparing with the
        // selection size.
        markFileIndex = 0;
        List<SettingManifestListData.DataBean> listSelect = new ArrayList<>();
        int selectIndex = 0;
        if (listData != null && listData.size() > 0) {
            for (int i = 0; i < listData.size(); i++) {
                SettingManifestListData.DataBean dataBean = listData.get(i);
                int selectedModuleCount = 0;
                if (dataBean.isSelect()) {
                    selectIndex++;
                    listSelect.add(dataBean);
                } else {
                    // Counts module 0 too, so an order whose only tick is module 0 is still
                    // exported, though excelFile lists no extra module for it.
                    for (int j = 0; j < dataBean.getGoodsModuleList().size(); j++) {   //判断里面的可替换模块是否被选中 配置清单
                        if (dataBean.getGoodsModuleList().get(j).isSelect()) {
                            selectedModuleCount++;
                        }
                    }

                    if (selectedModuleCount > 0) {
                        selectIndex++;
                        listSelect.add(dataBean);
                    }
                }
            }
            // Both toasts only inform; with listSelect empty the later check skips the export.
            if (selectIndex <= 0) {
                ToastUtils.show(getActivity(), "暂无表单选中");
            }
        } else {
            ToastUtils.show(getActivity(), "暂无表单可生成");
        }

        if (listSelect.size() > 0) {
            loaderDialog = new LoaderDialog(getActivity(), R.style.my_dialog, "正在生成文件中请稍后");
            if (!loaderDialog.isShowing()) {
                loaderDialog.show();
            }
            // Posting with a 100 ms delay lets the main thread draw the loader before the exports,
            // which run on that same thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i2 = 0; i2 < listSelect.size(); i2++) {
                        // The selection size is passed so that the call which brings markFileIndex
                        // up to it closes the loader and reloads.
                        excelFile(listSelect.get(i2), listSelect.size());
                    }
                }
            }, 100);
        }

    }


    /**
     * 获取系统时间
     *
     * @return
     */
    public String getTime() {
        Calendar c = java.util.Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String mYear = String.valueOf(c.get(Calendar.YEAR)); // 获取当前年份
        String mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
        String mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
        String mHour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));//时
        String mMinute = String.valueOf(c.get(Calendar.MINUTE));//分
        String mSecond = String.valueOf(c.get(Calendar.SECOND));//秒

        return mYear + "年" + mMonth + "月" + mDay + "日" + "-" + mHour + "时" + mMinute + "分" + mSecond + "秒";

    }


    /**
     * Copies the bundled workbook, fills the first sheet with one order's parameters, ticked
     * modules, parts rows and money lines, saves the names of ticked modules, asks the server to
     * delete the order, then advances the batch counter.
     */
    private void excelFile(SettingManifestListData.DataBean dataBean, int size) {

        Workbook wb = null;
        WritableWorkbook wwb = null;
        InputStream is = null;
        try {
            String title = dataBean.getName();
            String name = dataBean.getFullname();
            if (TextUtils.isEmpty(name)) {
                name = dataBean.getPname();
            }

            String time = getTime();
            is = getActivity().getAssets().open("test.xls");
            // The millis suffix keeps two exports of the same order within one second from sharing
            // a file.
            String url = UrlCommon.fileHomeExcel + File.separator + title + name + "配置方案" + time + System.currentTimeMillis() + ".xls";
            // txtName names the record's .txt copy, which setRandomEquipmentEnd writes under
            // fileHomeTxt: the .xls file's name with ".txt", so deleting the record finds it.
            String txtName = File.separator + new File(url).getName().replace(".xls", ".txt");

            // The parent folder and an empty file are created first so that createWorkbook has a
            // target file to write into.
            File os = new File(url);
            File fileParent = os.getParentFile();
            if (!fileParent.exists()) {
                fileParent.mkdirs();
            }
            if (!os.isFile()) {
                os.createNewFile();
            }
            // The template is parsed fully from the asset, so its stream can be closed right away.
            wb = Workbook.getWorkbook(is);
            is.close();
            // 打开文件
            wwb = Workbook.createWorkbook(os, wb);
            if (wb != null && wwb != null) {
                // Remaps the BLUE_GREY palette entry to RGB 242, 242, 242, so every cell styled
                // with that colour in this workbook shows that shade.
                wwb.setColourRGB(Colour.BLUE_GREY, 242, 242, 242);
                WritableSheet sheet = wwb.getSheet(0); // 第一个sheet

                ExcelUtils.setMainTitle(sheet, title + name);
                ExcelUtils.setDefaleInfo(sheet);
                // Numbers ticked modules so that their sections continue after the parameter
                // sections.
                int index = 0;
                // Each parameter group becomes a section headed with its number i + 1 in Chinese
                // numerals, and its detail rows are numbered from 1.
                for (int i = 0; i < dataBean.getGoodsParameterList().size(); i++) { //参数组件
                    SettingManifestListData.DataBean.GoodsParameterListBean listBean = dataBean.getGoodsParameterList().get(i);
                    ExcelUtils.addExcelTitle(sheet, "( " + NumberConventer.ToConvtZH((i + 1)) + " )", listBean.getParameter_name(), false);
                    for (int j = 0; j < listBean.getGoodsParameterDetailList().size(); j++) {
                        SettingManifestListData.DataBean.GoodsParameterDetail goodsParameterDetail = listBean.getGoodsParameterDetailList().get(j);
                        ExcelUtils.addExcelContent(sheet, j + 1, goodsParameterDetail.getParameter_details());
                    }
                }

                int number = 1;
                String deleteModuleStr = "";
                for (int i1 = 0; i1 < dataBean.getGoodsModuleList().size(); i1++) {   //可零配置清单
                    SettingManifestListData.DataBean.GoodsModuleListBean goodsModuleListBean = dataBean.getGoodsModuleList().get(i1);
                    if (i1 == 0) {
                        // Module 0 is not written as a section; its number, parsed as an int,
                        // becomes the quantity for every parts row. Text that is empty or not a
                        // number throws, which leads to the catch, so no file is finished and no
                        // delete is sent.
                        number = Integer.valueOf(goodsModuleListBean.getNumber());
                        continue;
                    }
                    if (goodsModuleListBean.isSelect()) {
                        index++;
                        if (TextUtils.isEmpty(deleteModuleStr)) {
                            deleteModuleStr = deleteModuleStr + goodsModuleListBean.getModule_name();
                        } else {
                            deleteModuleStr = deleteModuleStr + "、" + goodsModuleListBean.getModule_name();
                        }

                        // With 3 parameter groups, the second ticked module is headed with 3 + 2 =
                        // 5 in Chinese numerals.
                        ExcelUtils.addExcelTitle(sheet, "( " + NumberConventer.ToConvtZH((dataBean.getGoodsParameterList().size() + index)) + " )", goodsModuleListBean.getModule_name(), true);
                        for (int j = 0; j < goodsModuleListBean.getGoodsModuleDetailList().size(); j++) {
                            SettingManifestListData.DataBean.GoodsModuleListBean.GoodsModuleDetailListBean detailListBean = goodsModuleListBean.getGoodsModuleDetailList().get(j);
                            ExcelUtils.addExcelContent(sheet, j + 1, detailListBean.getModule_details());
                        }
                    }
                }

                // Stored in the "zkrt" preferences under the file name, with names joined by "、";
                // an order with no ticked module stores an empty string.
                SharePreUtil.putString("zkrt", getActivity(), os.getName(), deleteModuleStr);

                ExcelUtils.setRandomEquipmentTitle(sheet, "随机器材");

                double totalAllMoney = 0;
                // Starts at 1 and gains one for each parts row and each ticked module row; the two
                // money lines go at this index and the next, and the closing block two below. For
                // example, 4 parts and 2 ticked modules give 7, with lines at 7 and 8 and the end
                // block at 9.
                int totalMoneyIndex = 1; //总共费用的行数指数

                for (int i = 0; i < dataBean.getGoodsPartsEquipmentList().size(); i++) {  //增减清单的列表

                    SettingManifestListData.DataBean.GoodsPartsEquipmentListBean listBean = dataBean.getGoodsPartsEquipmentList().get(i);
                    totalMoneyIndex++;
                    String perPrice = "";
                    if (!TextUtils.isEmpty(listBean.getPrice())) {
                        double unitPrice = Double.valueOf(listBean.getPrice());
                        // With number 2 and price "150", the row total is 300.0, and perPrice
                        // becomes the text "300.0" because a double is joined to a string. An
                        // empty price leaves the cell blank and adds nothing.
                        double totalPrice = number * unitPrice;
                        perPrice = perPrice + totalPrice;
                        totalAllMoney += totalPrice;
                    }
                    ExcelUtils.setRandomEquipmentContent(sheet, (i + 1) + "", listBean.getParts_name(), listBean.getSpecifications(), listBean.getPrice(), listBean.getUnit(), number + "", perPrice, listBean.getNote(), false);
                }

                for (int i2 = 0; i2 < dataBean.getGoodsModuleList().size(); i2++) {   //可替换增减清单
                    SettingManifestListData.DataBean.GoodsModuleListBean listBean = dataBean.getGoodsModuleList().get(i2);
                    if (i2 == 0) {
                        continue;
                    }
                    if (listBean.isSelect()) {
                        totalMoneyIndex++;
                        String perPrice = "";
                        if (!TextUtils.isEmpty(listBean.getPrice())) {
                            double unitPrice = Double.valueOf(listBean.getPrice());
                            // The module's own number is used here rather than module 0's
                            // quantity; parseInt throws on empty or decimal text, which lands in
                            // the catch.
                            int moduleQuantity = Integer.parseInt(listBean.getNumber());
                            double totalPrice = moduleQuantity * unitPrice;
                            perPrice = perPrice + totalPrice;
                            totalAllMoney += totalPrice;
                        }
                        // Row numbers are the parts count plus the module's list index, so
                        // unticked modules leave gaps: with 4 parts and modules 1 and 3 ticked,
                        // the rows are numbered 5 and 7.
                        ExcelUtils.setRandomEquipmentContent(sheet, (dataBean.getGoodsPartsEquipmentList().size() + i2) + "", listBean.getModule_name(), listBean.getSpecifications() + "", listBean.getPrice(), "套", listBean.getNumber(), perPrice, listBean.getRemark(), true);
                    }
                }

                String baoxian = "（如需更改保险服务或培训服务请联系业务人员）";
                double baoxianValue = 0;
                // This is the same formula as onItemClickChange, but here the base includes the
                // parts rows as well as the ticked modules. A base of 20000 gives 1200 + 9000 =
                // 10200.0 insurance and a 合计 of 30200.0.
                if (dataBean.isInsurance() && totalAllMoney > 0) {
                    baoxianValue = 0.06 * totalAllMoney + 4000 + 5000.00;
                    baoxian = baoxian + "  保险:￥" + baoxianValue;
                }
                double totalPrice = totalAllMoney + baoxianValue;

                ExcelUtils.addToatlMoneyExcelContent(sheet, totalMoneyIndex, baoxian);
                ExcelUtils.addToatlMoneyExcelContent(sheet, (totalMoneyIndex + 1), "合计             " + totalPrice + "                  元");

                ExcelUtils.setRandomEquipmentEnd(sheet, (totalMoneyIndex + 2), txtName);
                // Writes the edited sheet into the file opened by createWorkbook; close after it
                // finishes the file.
                wwb.write();
                Log.i("ExcelExport", "工作簿写入数据成功");
            }
            wwb.close();
            // The order is deleted on the server only after close has put the workbook on disk.
            // An exception earlier in the try skips the deletion.
            settingManifestP.deleteOrderList(dataBean.getId()); //删除订单了
        } catch (Exception e) {
            // Any failure, including a bad number, shows a toast and closes the writable workbook,
            // so the order stays on the server.
            e.printStackTrace();
            ToastUtils.show(getActivity(), "生成文件失败");
            if (wwb != null) {
                try {
                    wwb.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } finally {
            // Runs on success and on failure, releasing the parsed template.
            if (wb != null) {
                wb.close();
            }
        }
        // Counted after success and after failure alike, so a failed order does not keep the
        // loader up.
        markFileIndex++;

        Log.i("ExcelExport", markFileIndex + " postDelayed size " + size);
        // Only the call that reaches the batch size reloads the list and switches MainActivity to
        // position 2; the cast requires the fragment to be hosted by MainActivity.
        if (markFileIndex == size) {
            if (loaderDialog != null) {
                Log.i("ExcelExport", markFileIndex + " postDelayed size reuslt " + size);
                loaderDialog.dismiss();
                onRefreshData();
                ((MainActivity) getActivity()).setCheckPosition(2);
            }
        }
    }

    /**
     * Same layout as excelFile, but it writes to the given path. It does not record module names,
     * add the closing block, or delete the order. Returns false when the file could not be written.
     */
    private boolean excelYulanFile(SettingManifestListData.DataBean dataBean, String url) {
        Workbook wb = null;
        WritableWorkbook wwb = null;
        InputStream is = null;

        try {
            String title = dataBean.getName();
            String name = dataBean.getFullname();
            if (TextUtils.isEmpty(name)) {
                name = dataBean.getPname();
            }
            is = getActivity().getAssets().open("test.xls");
            // The path is chosen by the caller, so the preview goes under fileHomeYulan and not
            // into the export folder.
            File os = new File(url);
            File fileParent = os.getParentFile();
            if (!fileParent.exists()) {
                fileParent.mkdirs();
            }
            if (!os.isFile()) {
                os.createNewFile();
            }
            wb = Workbook.getWorkbook(is);
            is.close();
            // 打开文件
            wwb = Workbook.createWorkbook(os, wb);
            if (wb != null && wwb != null) {
                wwb.setColourRGB(Colour.BLUE_GREY, 242, 242, 242);
                WritableSheet sheet = wwb.getSheet(0); // 第一个sheet

                ExcelUtils.setMainTitle(sheet, title + name);
                ExcelUtils.setDefaleInfo(sheet);
                for (int i = 0; i < dataBean.getGoodsParameterList().size(); i++) { //参数组件
                    SettingManifestListData.DataBean.GoodsParameterListBean listBean = dataBean.getGoodsParameterList().get(i);
                    ExcelUtils.addExcelTitle(sheet, "( " + NumberConventer.ToConvtZH((i + 1)) + " )", listBean.getParameter_name(), false);
                    for (int j = 0; j < listBean.getGoodsParameterDetailList().size(); j++) {
                        SettingManifestListData.DataBean.GoodsParameterDetail goodsParameterDetail = listBean.getGoodsParameterDetailList().get(j);
                        ExcelUtils.addExcelContent(sheet, j + 1, goodsParameterDetail.getParameter_details());
                    }
                }

                int number = 1;
                int index = 0;
                for (int i1 = 0; i1 < dataBean.getGoodsModuleList().size(); i1++) {   //可零配置清单
                    SettingManifestListData.DataBean.GoodsModuleListBean goodsModuleListBean = dataBean.getGoodsModuleList().get(i1);
                    if (i1 == 0) {
                        // As in excelFile, module 0 supplies the parts quantity and is not listed
                        // as a section.
                        number = Integer.valueOf(goodsModuleListBean.getNumber());
                        continue;
                    }

                    if (goodsModuleListBean.isSelect()) {
                        index++;
                        ExcelUtils.addExcelTitle(sheet, "( " + NumberConventer.ToConvtZH((dataBean.getGoodsParameterList().size() + index)) + " )", goodsModuleListBean.getModule_name(), true);
                        for (int j = 0; j < goodsModuleListBean.getGoodsModuleDetailList().size(); j++) {
                            SettingManifestListData.DataBean.GoodsModuleListBean.GoodsModuleDetailListBean detailListBean = goodsModuleListBean.getGoodsModuleDetailList().get(j);
                            ExcelUtils.addExcelContent(sheet, j + 1, detailListBean.getModule_details());
                        }
                    }
                }

                ExcelUtils.setRandomEquipmentTitle(sheet, "随机器材");
                double totalAllMoney = 0;
                // Counted as in excelFile, but nothing is placed below the 合计 line here.
                int totalMoneyIndex = 1; //总共费用的行数指数
                for (int i = 0; i < dataBean.getGoodsPartsEquipmentList().size(); i++) {

                    SettingManifestListData.DataBean.GoodsPartsEquipmentListBean listBean = dataBean.getGoodsPartsEquipmentList().get(i);
                    totalMoneyIndex++;
                    String perPrice = "";
                    if (!TextUtils.isEmpty(listBean.getPrice())) {
                        double unitPrice = Double.valueOf(listBean.getPrice());
                        double totalPrice = number * unitPrice;
                        perPrice = perPrice + totalPrice;
                        totalAllMoney += totalPrice;
                    }
                    ExcelUtils.setRandomEquipmentContent(sheet, (i + 1) + "", listBean.getParts_name(), listBean.getSpecifications(), listBean.getPrice(), listBean.getUnit(), number + "", perPrice, listBean.getNote(), false);
                }

                for (int i2 = 0; i2 < dataBean.getGoodsModuleList().size(); i2++) {   //可替换增减清单
                    SettingManifestListData.DataBean.GoodsModuleListBean listBean = dataBean.getGoodsModuleList().get(i2);
                    if (i2 == 0) {
                        continue;
                    }
                    if (listBean.isSelect()) {
                        totalMoneyIndex++;
                        String perPrice = "";
                        if (!TextUtils.isEmpty(listBean.getPrice())) {
                            double unitPrice = Double.valueOf(listBean.getPrice());
                            int moduleQuantity = Integer.parseInt(listBean.getNumber());
                            double totalPrice = moduleQuantity * unitPrice;
                            perPrice = perPrice + totalPrice;
                            totalAllMoney += totalPrice;
                        }
                        ExcelUtils.setRandomEquipmentContent(sheet, (dataBean.getGoodsPartsEquipmentList().size() + i2) + "", listBean.getModule_name(), listBean.getSpecifications() + "", listBean.getPrice(), "套", listBean.getNumber(), perPrice, listBean.getRemark(), true);
                    }
                }

                String baoxian = "（如需更改保险服务或培训服务请联系业务人员）";
                double baoxianValue = 0;
                if (dataBean.isInsurance() && totalAllMoney > 0) {
                    baoxianValue = 0.06 * totalAllMoney + 4000 + 5000.00;
                    baoxian = baoxian + "  保险:￥" + baoxianValue;
                }
                double totalPrice = totalAllMoney + baoxianValue;

                ExcelUtils.addToatlMoneyExcelContent(sheet, totalMoneyIndex, baoxian);
                ExcelUtils.addToatlMoneyExcelContent(sheet, (totalMoneyIndex + 1), "合计             " + totalPrice + "                  元");
                wwb.write();
                Log.i("ExcelExport", "工作簿写入数据成功");
            }
            wwb.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (wwb != null) {
                try {
                    wwb.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // The caller gets false after the close attempt; the finally block still closes the
            // template.
            return false;
        } finally {
            if (wb != null) {
                wb.close();
            }
        }
        // True means the try ran through without an exception.
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * On page 1 the adapter gets the reply list and listData is refilled with the same beans; on
     * later pages the beans are appended to listData.
     */
    @Override
    public void getManifestSuccess(SettingManifestListData settingManifestListData) {
        srl.setRefreshing(false);
        if (page == 1) {
            listData.clear();
            if (settingManifestListData != null) {
                manifestListAdater.setNewData(settingManifestListData.getData());
                listData.addAll(settingManifestListData.getData());
            }
        } else {
            if (settingManifestListData != null) {
                listData.addAll(settingManifestListData.getData());
            }
        }

        // A short page ends load-more, while a full page or a null reply only completes it, which
        // allows another load.
        if (settingManifestListData != null && settingManifestListData.getData().size() < pageSize) {
            manifestListAdater.getLoadMoreModule().loadMoreEnd();
        } else {
            manifestListAdater.getLoadMoreModule().loadMoreComplete();
        }
        manifestListAdater.notifyDataSetChanged();
    }

    @Override
    public void getManifestFailure() {
        // Stops any refresh spinner and marks load-more as failed, so the adapter can offer a
        // retry.
        srl.setRefreshing(false);
        ToastUtils.show(getActivity(), "加载数据失败");
        manifestListAdater.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void getdeleteSuccess() {
        // Reloads page 1 after every delete reported through this callback.
        onRefreshData();

    }

    @Override
    public void getdeleteFailure() {
        srl.setRefreshing(false);
    }

    //-------------------------网络数据交互----------------------------//

    @Override
    public void getdeleteDuoSuccess() {
        // Each batch reply counts once; when the count reaches the queued size, the loader closes,
        // the batch is cleared and page 1 is reloaded.
        requestIndex++;
        Log.i("ManifestList", " requestIndex " + requestIndex + " selectIndex ");
        if (requestIndex == sendList.size()) {
            if (loaderDialog != null) {
                loaderDialog.dismiss();
                sendList.clear();
                onRefreshData();
            }
        }
    }

    @Override
    public void getdeleteDuoFailure() {
        // Failures advance the same counter, so one failed request still lets the batch finish and
        // the list reload.
        requestIndex++;
        Log.i("ManifestList", " requestIndex " + requestIndex + " getdeleteDuoFailure");
        if (requestIndex == sendList.size()) {
            if (loaderDialog != null) {
                loaderDialog.dismiss();
                sendList.clear();
                onRefreshData();
            }
        }
    }

    //-------------------------网络数据交互----------------------------//
}
