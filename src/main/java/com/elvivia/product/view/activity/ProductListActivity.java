/*
 * Shows one product category, chosen by the "position" bundle value, as a vertical list under a
 * header view, and lets the user search it by keyword. onResume, pull-to-refresh and the search
 * button each ask productListP for data. The ProductListView callbacks getProductSuccess and
 * getProductFailure then write the results into listData, the same list the adapter shows. page,
 * number, searchKey and position are the shared request state, and page is set to 1 before each
 * category reload. After every successful load a delayed scroll check hides image_last_more once
 * the last item is fully visible.
 */
package com.elvivia.product.view.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvivia.product.R;
import com.elvivia.product.adater.ProductListAdater;
import com.elvivia.product.base.BaseActivity;
import com.elvivia.product.model.ListModelData;
import com.elvivia.product.presenter.ProductListP;
import com.elvivia.product.utils.PositionConverNameUtils;
import com.elvivia.product.utils.StartActivityUtils;
import com.elvivia.product.utils.ToastUtils;
import com.elvivia.product.view.interfaces.ProductListView;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends BaseActivity implements ProductListView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout srlContent;
    @BindView(R.id.tv_search)
    TextView tvSearch;


    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.image_finish)
    ImageView imageFinish;
    @BindView(R.id.image_search)
    ImageView imageSearch;
    /**
     * Hint arrow shown while more rows lie below the visible area; it is hidden once the list is
     * scrolled to its end.
     */
    @BindView(R.id.image_last_more)
    ImageView image_last_more;
    @Override
    public int getContentResId() {
        return R.layout.activity_product_list;
    }

    private ProductListP productListP;
    private ProductListAdater adater;
    private List<ListModelData> listData;
    private int page;
    /**
     * Page size sent with every request; getProductSuccess compares each result's size against it
     * to tell whether more pages remain.
     */
    private int number = 2;
    /**
     * Category number read from the bundle in initView; it also picks the header title and is
     * reused by every category reload.
     */
    private int position;
    /**
     * Last text submitted through the search button; null until then, and reset to "" by
     * onRefreshData.
     */
    private String searchKey;
    @Override
    public void initPresenter() {
        productListP = new ProductListP(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads from the first page with the current searchKey and
        // position, with load-more off during the reload; this relies on adater having been built
        // in initView.
        page = 1;
        adater.getLoadMoreModule().setEnableLoadMore(false);
        productListP.getProductList(page,number,searchKey, position);
    }

    @Override
    public void initView() {

        // Keeps the soft keyboard hidden when the screen opens, even though etInput is on it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);



        // Falls back to category 1 when the bundle carries no "position" entry.
        position = StartActivityUtils.getBundle(this).getInt("position",1);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(llm);
        listData = new ArrayList<>();

        View view = null;

        // Inflated against recyclerview but not attached (false), so it gets list layout params
        // while the adapter places it as the header.
        view = getLayoutInflater().inflate(R.layout.fragment_head_view, recyclerview, false);
        TextView head_china = view.findViewById(R.id.head_china);
        head_china.setText(PositionConverNameUtils.conver(position)); //填充头布局  主title
        TextView head_english = view.findViewById(R.id.head_english);
        head_english.setText("Product category"); //填充头布局  副title


        adater = new ProductListAdater(listData);//主要框架的适配器


        // The header takes adapter position 0, so the layout manager's item count used by the
        // scroll checks is one more than listData.size().
        adater.addHeaderView(view);  //适配器加载头布局
        adater.setAnimationEnable(true);
        recyclerview.setAdapter(adater);//适配器加载进recyclerview
        // listData is the same list given to the constructor; later methods change it in place and
        // then notify the adapter.
        adater.setNewData(listData);


        setSwipeRefreshLayout(srlContent);
        // The spinner starts off; both result callbacks stop it again after a refresh.
        srlContent.setRefreshing(false);

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = manager.getItemCount();
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:  //空闲状态
                        int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();  // 最后一个完全可见的item

                        // Example: the header plus 3 products gives 4 items; if index 3 is fully
                        // visible, the list is at its end and the arrow is hidden.
                        if (lastVisibleItem == totalItemCount - 1) {  // 如果最后一个完全可见item的位置等于itemCount - 1 则说明滚动到底了
                            image_last_more.setVisibility(View.GONE);
                        }else {
                            image_last_more.setVisibility(View.VISIBLE);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: // 拖动状态

                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING: // 滚动状态
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

    }

    @Override
    public void initListener() {

    }

    /**
     * rela_finsh closes the screen; tv_search runs a query with whatever text is typed.
     */
    @OnClick({R.id.rela_finsh, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rela_finsh:
                finish();
                break;

            case R.id.tv_search:
                searchKey = etInput.getText().toString();

                // A non-empty key runs a keyword search with "" as its third argument; an empty
                // box falls back to the plain list for the current position.
                if (!TextUtils.isEmpty(searchKey)){
                    productListP.getSearchList(page,number,"",searchKey);
                } else {
                    productListP.getProductList(page,number,searchKey, position);
                }

                break;

        }
    }


    @Override
    public void onRefreshData() {
        super.onRefreshData();
        page = 1;
        etInput.setText("");
        searchKey="";
        adater.getLoadMoreModule().setEnableLoadMore(false);
        productListP.getProductList(page,number,searchKey, position);
    }

    /**
     * Built fresh on each use; tapping it retries the load through onRefreshData.
     */
    private View getEmptyDataView() {
        View notDataView = getLayoutInflater().inflate(R.layout.empty_view, recyclerview, false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefreshData();
            }
        });
        return notDataView;
    }

    @Override
    public void getProductSuccess(List<ListModelData> data) {
        srlContent.setRefreshing(false);


        // Page 1 replaces the old rows; any later page would be appended to them instead.
        if (page == 1){
            listData.clear();
        }


        // A null result adds no rows and is treated below like a full page.
        if (data != null){
            listData.addAll(data);
        }


        if (page == 1){
            adater.setNewData(listData);
        }



        // With number at 2, a reply of 1 item calls loadMoreEnd, meaning no further pages; a reply
        // of 2 items, or null, calls loadMoreComplete.
        if (data != null && data.size() < number) {
            adater.getLoadMoreModule().loadMoreEnd();
        } else {
            adater.getLoadMoreModule().loadMoreComplete();
        }

        // The empty view is set only when the first page comes back with no rows at all.
        if (page==1 && listData.size()==0){
            adater.setEmptyView(getEmptyDataView());
        }

        adater.notifyDataSetChanged();

        //Android 获取recyclerView 可见 item 中的第一个 最后一个 的位置
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The runnable can fire after the view field has been cleared; returning early
                // skips the cast and the calls below.
                if (recyclerview == null){
                    return;
                }

                LinearLayoutManager manager = (LinearLayoutManager) recyclerview.getLayoutManager();


                // item 总数
                int totalItemCount = manager.getItemCount();
                // 第一个可见的位置
                int firstItemPosition =  manager.findFirstVisibleItemPosition();
                // 最后一个完全可见的位置
                int lastItemPosition =  manager.findLastCompletelyVisibleItemPosition();

                if (lastItemPosition == totalItemCount - 1) {  // 如果最后一个完全可见item的位置等于itemCount - 1 则说明滚动到底了
                    image_last_more.setVisibility(View.GONE);
                }else {
                    image_last_more.setVisibility(View.VISIBLE);
                }


            }
        },100);
    }

    @Override
    public void getProductFailure() {
        srlContent.setRefreshing(false);

        ToastUtils.show(this,"加载数据失败");
        // Puts the load-more footer into its failed state after the toast.
        adater.getLoadMoreModule().loadMoreFail();
    }
}
