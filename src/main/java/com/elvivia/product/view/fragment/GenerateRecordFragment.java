/*
 * Lists generated record files page by page under a header naming the UrlCommon.fileHome folder,
 * and lets the user open or delete them. Every onResume, pull-to-refresh and delete reloads page 1
 * through generateRecordP, while the load-more footer asks for the next page. The
 * GenerateRecordView callbacks put the results into listData, the list the adapter shows. Tapping
 * a row opens its file in an external viewer as a spreadsheet. Tapping its delete button asks for
 * confirmation, then removes the file and its .txt companion.
 */
package com.elvivia.product.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.elvivia.product.R;
import com.elvivia.product.adater.GenerateRecordAdater;
import com.elvivia.product.base.BaseFragment;
import com.elvivia.product.config.UrlCommon;
import com.elvivia.product.model.GenerateRecordDate;
import com.elvivia.product.presenter.GenerateRecordP;
import com.elvivia.product.utils.FileUtil;
import com.elvivia.product.utils.ToastUtils;
import com.elvivia.product.view.interfaces.GenerateRecordView;
import com.elvivia.product.widget.HintDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GenerateRecordFragment extends BaseFragment implements GenerateRecordView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private GenerateRecordP generateRecordP;
    private GenerateRecordAdater generateRecordAdater;
    private List<GenerateRecordDate> listData;
    private int page;
    /**
     * Page size passed with each request; getGenerateRecordSuccess compares a result's size
     * against it to decide whether paging has ended.
     */
    private int number;


    /**
     * Creates the fragment with an empty argument bundle; no parameters are read from it.
     */
    public static GenerateRecordFragment newInstance() {
        GenerateRecordFragment fragment = new GenerateRecordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_generate_record;
    }

    @Override
    public void initPresenter() {
        generateRecordP = new GenerateRecordP(this);
    }

    @Override
    public void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        listData = new ArrayList<>();
        generateRecordAdater = new GenerateRecordAdater(listData);


        View view = getLayoutInflater().inflate(R.layout.fragment_head_view, recyclerview, false);
        TextView head_china = view.findViewById(R.id.head_china);
        head_china.setText("生成记录"); //填充头布局  主title
        TextView head_english = view.findViewById(R.id.head_english);
        head_english.setText("Log files（" + UrlCommon.fileHome+ " )"); //填充头布局  副title
        // The header is added before the adapter is attached and takes position 0 of the list.
        generateRecordAdater.addHeaderView(view);

        recyclerview.setAdapter(generateRecordAdater);
        generateRecordAdater.setNewData(listData);

        setSwipeRefreshLayout(srl);




    }

    @Override
    public void initListener() {
        generateRecordAdater.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so getGenerateRecordSuccess sees a page
                // above 1 and appends instead of replacing.
                page++;
                generateRecordP.getGenerateRecordList(page,number);
            }
        });
        generateRecordAdater.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {



                // position is used directly as an index into listData, so it must be the data
                // index of the tapped row.
                String path = listData.get(position).getAbsolutePath();


                File file = new File(path);


                //这里用Try防止手机没有安装接受Action=ACTION_VIEW的应用程序，否则会闪退
                try {
                    Intent intent2 = new Intent(Intent.ACTION_VIEW);
                    intent2.addCategory(Intent.CATEGORY_DEFAULT);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = Uri.fromFile(file);
                    // Declares the file as an Excel sheet so the system offers apps registered for
                    // that type.
                    intent2.setDataAndType(uri, "application/vnd.ms-excel");
                    startActivity(intent2);
                } catch (Exception e) {
                    ToastUtils.show(getActivity(), "没有找到打开该文件的应用程序");
                }

            }
        });
        generateRecordAdater.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        // The buttons read cancel and confirm; nothing is deleted unless confirm
                        // is pressed.
                        HintDialog hintDialog = new HintDialog(getActivity(), R.style.my_dialog, "确认删除当前文件？", "", "取消", "确定");

                        hintDialog.setHintDialogOnClickListener(new HintDialog.HintDialogOnClickListener() {
                            @Override
                            public void cancel() {


                            }

                            @Override
                            public void confirm() {
                                FileUtil.deleteFile(listData.get(position).getAbsolutePath());
                                // The companion text file shares the base name: "a.xls" is looked
                                // up as "a.txt" under UrlCommon.fileHomeTxt; replace changes every
                                // ".xls" in the name.
                                String fileNameTxt = listData.get(position).getFileName().replace(".xls",".txt");
                                FileUtil.deleteFile(UrlCommon.fileHomeTxt+ File.separator+fileNameTxt);
                                // Reloads from page 1 so the deleted file drops out of the list.
                                onRefreshData();
                            }
                        });
                        hintDialog.show();
                        break;
                    default:
                        break;
                }
            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page every time the fragment resumes, including the first time it is
        // shown.
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        page = 1;
        // Load-more is switched off while page 1 reloads, so the footer cannot ask for page 2 in
        // the meantime.
        generateRecordAdater.getLoadMoreModule().setEnableLoadMore(false);
        generateRecordP.getGenerateRecordList(page,number);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void getGenerateRecordSuccess(List<GenerateRecordDate> records) {
        srl.setRefreshing(false);
        generateRecordAdater.getLoadMoreModule().setEnableLoadMore(false);

        // Page 1 replaces the list, and a null result leaves it empty; later pages only append.
        if (page == 1){
            listData.clear();
            if (records != null){
                listData.addAll(records);
                generateRecordAdater.setNewData(listData);
            }

        }else {
            if (records != null){
                listData.addAll(records);
            }
        }

        // Fewer records than number ends paging with loadMoreEnd; a full page or a null result
        // marks the load as complete.
        if (records != null && records.size() < number) {
            generateRecordAdater.getLoadMoreModule().loadMoreEnd();
        } else {
            generateRecordAdater.getLoadMoreModule().loadMoreComplete();
        }

        generateRecordAdater.notifyDataSetChanged();

    }

    @Override
    public void getGenerateRecordFailure() {
        srl.setRefreshing(false);
        ToastUtils.show(getActivity(),"加载数据失败");
        // Load-more is switched back on so the footer can show the failure and the next page can
        // be requested again.
        generateRecordAdater.getLoadMoreModule().setEnableLoadMore(true);
        generateRecordAdater.getLoadMoreModule().loadMoreFail();
    }



}
