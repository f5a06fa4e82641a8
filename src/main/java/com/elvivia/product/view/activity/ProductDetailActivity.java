/*
 * Shows one product as a header (title, name, image banner) above a two-column tree of nodes. The
 * tree has parameter groups under the first root and a single module picker under the second. The
 * bundle chooses the mode: with both PId and Id empty and a serialized dataBean, the tree is built
 * locally and the add button is hidden; otherwise ProductDetailP fetches and returns a ready node
 * list to ProductDetailDataSuccess. The add button gathers the selected module ids. It then either
 * saves a new order or updates the order named by orderId. baseNodeList is the one list handed to
 * the adapter and is refilled in place.
 */
package com.elvivia.product.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.elvivia.product.R;
import com.elvivia.product.adater.ProductDetailAadter;
import com.elvivia.product.base.BaseActivity;
import com.elvivia.product.config.UIHelper;
import com.elvivia.product.model.SettingManifestListData;
import com.elvivia.product.model.ShopDetailNewData;
import com.elvivia.product.model.node.OptionalModuleImage;
import com.elvivia.product.model.node.OptionalModuleNode;
import com.elvivia.product.model.node.ParameterItemChildrenNode;
import com.elvivia.product.model.node.ParameterItemNode;
import com.elvivia.product.model.node.RootNode;
import com.elvivia.product.presenter.ProductDetailP;
import com.elvivia.product.utils.BannerImageLoader;
import com.elvivia.product.utils.NumberConventer;
import com.elvivia.product.utils.StartActivityUtils;
import com.elvivia.product.utils.ToastUtils;
import com.elvivia.product.view.interfaces.ProductDetailView;
import com.elvivia.product.widget.LoaderDialog;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseActivity implements ProductDetailView {


    @BindView(R.id.image_finish)
    ImageView imageFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout srlContent;
    private TextView tv_product_detail_head_title;
    private TextView tv_product_detail_head_name;
    private Banner image_detail_head;
    private String title;
    private ProductDetailAadter nodeAdapter;
    /**
     * Index 0 holds the parameters root and index 1 the modules root; onViewClicked and
     * ProductDetailDataSuccess both look at index 1.
     */
    private List<BaseNode> baseNodeList;
    private ProductDetailP productDetailP;
    /**
     * Null until the first successful fetch; it gates the fetch in onResume and the add action.
     */
    private ShopDetailNewData data;
    private LoaderDialog loaderDialog;
    private String pId;
    private String id;
    /**
     * When non-empty, the add action updates this order instead of creating a new one.
     */
    private String orderId;
    /**
     * Module ids to mark as selected once fetched data arrives.
     */
    private ArrayList<String> selectModuleList;
    /**
     * Read only when both ids are empty; its presence is what selects the local mode.
     */
    private SettingManifestListData.DataBean dataBean;


    @Override
    public int getContentResId() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void initPresenter() {
        productDetailP = new ProductDetailP(ProductDetailActivity.this);
    }

    @Override
    public void initView() {
        Bundle bundle = StartActivityUtils.getBundle(this);
        pId = bundle.getString("PId");
        id = bundle.getString("Id");
        orderId = bundle.getString("orderId");
        selectModuleList = bundle.getStringArrayList("selectModule");
        // Local mode needs both ids empty; if either id is set, a passed dataBean is ignored.
        if (TextUtils.isEmpty(pId) && TextUtils.isEmpty(id)) {

            dataBean = (SettingManifestListData.DataBean) bundle.getSerializable("dataBean");
            if (dataBean != null) {
                tvAdd.setVisibility(View.GONE);
            }
        }
        title = "A-U2400八旋翼大载重无人机";
        // The span count of 2 lays out the node items in two columns.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        nodeAdapter = new ProductDetailAadter();
        // The header is inflated against the RecyclerView for layout parameters but not attached,
        // because addHeaderView on the adapter places it.
        View view = getLayoutInflater().inflate(R.layout.product_detail_head, recyclerview, false);
        tv_product_detail_head_title = view.findViewById(R.id.tv_product_detail_head_title);
        tv_product_detail_head_name = view.findViewById(R.id.tv_product_detail_head_name);
        image_detail_head = view.findViewById(R.id.image_detail_head);
        nodeAdapter.addHeaderView(view);
        recyclerview.setAdapter(nodeAdapter);
        baseNodeList = new ArrayList<>();
        // Giving the adapter this same list lets later clear and addAll calls change what it
        // shows.
        nodeAdapter.setNewData(baseNodeList);
        setSwipeRefreshLayout(srlContent);

        recyclerview.scheduleLayoutAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so local mode rebuilds the tree; remote mode fetches until the
        // data has arrived.
        if (TextUtils.isEmpty(pId) && TextUtils.isEmpty(id)) {

            if (dataBean != null) {
                // An empty full name falls back to the pname field.
                String name = this.dataBean.getFullname();
                if (TextUtils.isEmpty(name)) {
                    name = this.dataBean.getPname();
                }

                // Concatenating with "" shows a null value as the text "null" instead of passing
                // null.
                tv_product_detail_head_title.setText("" + name);
                tv_product_detail_head_name.setText("" + this.dataBean.getName());
                setBanner(image_detail_head, this.dataBean.getPic());

                baseNodeList.clear();
                List<BaseNode> list = new ArrayList<>();
                ParameterItemNode parameterNode;
                RootNode entityOne = new RootNode(null, "技术参数 ");
                RootNode entityTwo = new RootNode(null, "可选机载模块 ");
                List<BaseNode> childNode = new ArrayList<>();
                // Groups are numbered through NumberConventer.ToConvtZH(i + 1), starting from 1.
                // Their detail rows get plain strings "1", "2" and so on.
                for (int i = 0; i < this.dataBean.getGoodsParameterList().size(); i++) {
                    SettingManifestListData.DataBean.GoodsParameterListBean goodsParameter = this.dataBean.getGoodsParameterList().get(i);

                    List<ParameterItemChildrenNode> parameterItemChildrenNodeList = new ArrayList<>();

                    for (int j = 0; j < goodsParameter.getGoodsParameterDetailList().size(); j++) {
                        parameterItemChildrenNodeList.add(new ParameterItemChildrenNode(goodsParameter.getGoodsParameterDetailList().get(j).getParameter_details(), "" + (j + 1)));
                    }
                    parameterNode = new ParameterItemNode(
                            goodsParameter.getParameter_name(),
                            NumberConventer.ToConvtZH(i + 1),
                            goodsParameter.getPic(),
                            goodsParameter.getPrice(),
                            goodsParameter.getSort(),
                            goodsParameter.getRemark(),
                            parameterItemChildrenNodeList);
                    childNode.add(parameterNode);
                }

                entityOne.setChildNode(childNode);

                List<OptionalModuleImage> listImage = new ArrayList<>();

                // the first module entry is skipped
                for (int i = 0; i < this.dataBean.getGoodsModuleList().size(); i++) {
                    // The label uses ToConvtZH(i) with no offset, so with index 0 skipped the
                    // shown modules still count from 1. For example, modules at indices 0, 1 and 2
                    // give two entries labelled from 1 and 2.
                    if (i != 0) {
                        List<ParameterItemChildrenNode> parameterItemChildrenNodeList = new ArrayList<>();
                        List<ParameterItemNode> parameterItemNodeList = new ArrayList<>();
                        SettingManifestListData.DataBean.GoodsModuleListBean goodsModule = this.dataBean.getGoodsModuleList().get(i);
                        for (int j = 0; j < goodsModule.getGoodsModuleDetailList().size(); j++) {
                            SettingManifestListData.DataBean.GoodsModuleListBean.GoodsModuleDetailListBean goodsModuleDetail = goodsModule.getGoodsModuleDetailList().get(j);
                            parameterItemChildrenNodeList.add(new ParameterItemChildrenNode(goodsModuleDetail.getModule_details(), "" + (j + 1)));
                        }
                        ParameterItemNode parameterItemNode = new ParameterItemNode(goodsModule.getModule_name(), NumberConventer.ToConvtZH(i),
                                parameterItemChildrenNodeList);
                        parameterItemNodeList.add(parameterItemNode);
                        // Each module starts unselected (false) and carries a one-element list
                        // with its details node.
                        listImage.add(new OptionalModuleImage(
                                false,
                                goodsModule.getId(),
                                goodsModule.getModule_name(),
                                goodsModule.getPic(),
                                goodsModule.getPrice(),
                                goodsModule.getRemark(),
                                goodsModule.getSort(),
                                parameterItemNodeList));
                    }

                }
                List<BaseNode> childNodeTwo = new ArrayList<>();
                // All modules go into a single OptionalModuleNode, which is the first child that
                // the add click and the preselection code look for under root 1.
                OptionalModuleNode node = new OptionalModuleNode(listImage);
                childNodeTwo.add(node);
                entityTwo.setChildNode(childNodeTwo);

                list.add(entityOne);
                list.add(entityTwo);
                baseNodeList.addAll(list);
                nodeAdapter.setNewData(baseNodeList);
                // Returning here skips the remote fetch and the refresh-indicator reset below.
                return;
            }
        }
        // Fetched until it has arrived once, so a return to the screen keeps the module choices.
        if (data == null) {
            productDetailP.getDetailData(pId, id);
        }
        // Clears the pull-to-refresh indicator on the remote path, whether or not a fetch was
        // started.
        srlContent.setRefreshing(false);

    }
 
    /**
     * Returns a new empty list on each call.
     */
    private List<BaseNode> getEntity() {
        List<BaseNode> list = new ArrayList<>();
        return list;
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // Uses the same condition and tree building as the local path in onResume, so a refresh
        // resets every module to unselected.
        if (TextUtils.isEmpty(pId) && TextUtils.isEmpty(id) && dataBean != null) {
            String name = this.dataBean.getFullname();
            if (TextUtils.isEmpty(name)) {
                name = this.dataBean.getPname();
            }

            tv_product_detail_head_title.setText("" + name);
            tv_product_detail_head_name.setText("" + this.dataBean.getName());
            setBanner(image_detail_head, this.dataBean.getPic());

            baseNodeList.clear();
            List<BaseNode> list = new ArrayList<>();
            ParameterItemNode parameterNode;
            RootNode entityOne = new RootNode(null, "技术参数 ");
            RootNode entityTwo = new RootNode(null, "可选机载模块 ");
            List<BaseNode> childNode = new ArrayList<>();
            for (int i = 0; i < this.dataBean.getGoodsParameterList().size(); i++) {
                SettingManifestListData.DataBean.GoodsParameterListBean goodsParameter = this.dataBean.getGoodsParameterList().get(i);

                List<ParameterItemChildrenNode> parameterItemChildrenNodeList = new ArrayList<>();

                for (int j = 0; j < goodsParameter.getGoodsParameterDetailList().size(); j++) {
                    parameterItemChildrenNodeList.add(new ParameterItemChildrenNode(goodsParameter.getGoodsParameterDetailList().get(j).getParameter_details(), "" + (j + 1)));
                }
                parameterNode = new ParameterItemNode(
                        goodsParameter.getParameter_name(),
                        NumberConventer.ToConvtZH(i + 1),
                        goodsParameter.getPic(),
                        goodsParameter.getPrice(),
                        goodsParameter.getSort(),
                        goodsParameter.getRemark(),
                        parameterItemChildrenNodeList);
                childNode.add(parameterNode);
            }

            entityOne.setChildNode(childNode);

            List<OptionalModuleImage> listImage = new ArrayList<>();

            // the first module entry is skipped
            for (int i = 0; i < this.dataBean.getGoodsModuleList().size(); i++) {
                if (i != 0) {
                    List<ParameterItemChildrenNode> parameterItemChildrenNodeList = new ArrayList<>();
                    List<ParameterItemNode> parameterItemNodeList = new ArrayList<>();
                    SettingManifestListData.DataBean.GoodsModuleListBean goodsModule = this.dataBean.getGoodsModuleList().get(i);
                    for (int j = 0; j < goodsModule.getGoodsModuleDetailList().size(); j++) {
                        // Reaches the same detail item as goodsModule does, through the full index
                        // chain.
                        SettingManifestListData.DataBean.GoodsModuleListBean.GoodsModuleDetailListBean goodsModuleDetail = this.dataBean.getGoodsModuleList().get(i).getGoodsModuleDetailList().get(j);
                        parameterItemChildrenNodeList.add(new ParameterItemChildrenNode(goodsModuleDetail.getModule_details(), "" + (j + 1)));
                    }
                    ParameterItemNode parameterItemNode = new ParameterItemNode(goodsModule.getModule_name(), NumberConventer.ToConvtZH(i),
                            parameterItemChildrenNodeList);
                    parameterItemNodeList.add(parameterItemNode);
                    listImage.add(new OptionalModuleImage(
                            false,
                            goodsModule.getId(),
                            goodsModule.getModule_name(),
                            goodsModule.getPic(),
                            goodsModule.getPrice(),
                            goodsModule.getRemark(),
                            goodsModule.getSort(),
                            parameterItemNodeList));
                }

            }
            List<BaseNode> childNodeTwo = new ArrayList<>();
            OptionalModuleNode node = new OptionalModuleNode(listImage);
            childNodeTwo.add(node);
            entityTwo.setChildNode(childNodeTwo);

            list.add(entityOne);
            list.add(entityTwo);
            baseNodeList.addAll(list);
            nodeAdapter.setNewData(baseNodeList);
        } else {
            // Unlike onResume, a refresh fetches even when data is already loaded, and the result
            // replaces the whole tree and its selections.
            productDetailP.getDetailData(pId, id);
        }

        srlContent.setRefreshing(false);
    }

    @Override
    public void initListener() {

    }

    /**
     * The tv_title id is listed but has no case below, so its clicks fall through the switch with
     * no effect.
     */
    @OnClick({R.id.rela_finsh, R.id.tv_title, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rela_finsh:
                finish();
                break;
            case R.id.tv_add:
                // Acts only after remote data has arrived; in local mode data stays null and the
                // button is hidden.
                if (this.data != null) {
                    String goodId = data.getGoodId();
                    String modules = "";
                    // Only the module root at index 1 is read. After checking that its first child
                    // is an OptionalModuleNode, every child is cast to that type.
                    if (baseNodeList.size() > 1 && baseNodeList.get(1) != null) {
                        BaseNode rootNode = baseNodeList.get(1);
                        if (rootNode != null && rootNode.getChildNode() != null && rootNode.getChildNode().size() > 0 && rootNode.getChildNode().get(0) instanceof OptionalModuleNode) {
                            for (int j = 0; j < rootNode.getChildNode().size(); j++) {
                                OptionalModuleNode nowPar = (OptionalModuleNode) rootNode.getChildNode().get(j);
                                if (nowPar.getList() != null && nowPar.getList().size() > 0) {
                                    for (int k = 0; k < nowPar.getList().size(); k++) {
                                        if (nowPar.getList().get(k).isSelect()) {
                                            // Selected ids are joined by commas, e.g. selecting
                                            // items 0 and 1 of three gives "a,b".
                                            if (TextUtils.isEmpty(modules)) {
                                                modules += nowPar.getList().get(k).getMouldeId();
                                            } else {
                                                modules += "," + nowPar.getList().get(k).getMouldeId();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        Log.i("jll", " save goodId " + goodId + " modules" + modules);
                    }
                    // An empty orderId creates an order from goodId and the modules; otherwise the
                    // existing order is updated with the modules alone.
                    if (TextUtils.isEmpty(orderId)) {
                        productDetailP.saveOrderData(goodId, modules);
                    } else {
                        productDetailP.updateOrderData(orderId, modules);
                    }
                }
                break;
        }
    }

    /**
     * Splits pic on commas and drops empty pieces, so "a.jpg,,b.jpg" yields two images. An empty
     * or null pic yields a single empty-string entry. A pic such as "," splits to an empty array,
     * so the raw string itself is added.
     */
    public void setBanner(Banner banner, String pic) {
        List<String> imageList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        banner.setIndicatorGravity(6);
        //设置banner显示样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        //设置图片集合

        if (TextUtils.isEmpty(pic)) {
            // Adds one empty entry so the banner still has a page to show.
            imageList.add("");
        } else {
            String[] picArray = pic.split(",");

            for (int i = 0; i < picArray.length; i++) {
                if (!TextUtils.isEmpty(picArray[i])) {
                    imageList.add(picArray[i]);
                }

            }
            if (picArray.length <= 0) {
                imageList.add(pic);
            }

        }
        banner.setImages(imageList);

        //设置点击监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        // titleList stays empty, so the banner gets no titles.
        banner.setBannerTitles(titleList);
        banner.start();
    }


    @Override
    public void ProductDetailDataSuccess(ShopDetailNewData data) {
        // The field is set even to null; a null result then changes nothing on screen, and the add
        // action stays disabled.
        this.data = data;
        if (data != null) {
            String title = data.getFullname();
            if (TextUtils.isEmpty(title)) {
                // An empty full name falls back to the type field.
                title = data.getType();
            }
            tv_product_detail_head_title.setText("" + title);
            tv_product_detail_head_name.setText("" + data.getGoodName());
            setBanner(image_detail_head, data.getGoodPic());

            baseNodeList.clear();
            // The presenter's list replaces the tree; the preselection below expects the module
            // root at index 1.
            baseNodeList.addAll(data.getList());
            // Each module's selection is set by whether its id is in selectModuleList, checked
            // only on the first child of root 1. With a null or empty list, the fetched selections
            // are kept.
            if (this.selectModuleList != null && this.selectModuleList.size() > 0) {

                if (baseNodeList.size() > 1) {
                    BaseNode rootNode = baseNodeList.get(1);
                    List<BaseNode> list = rootNode.getChildNode();
                    if (list != null && list.size() > 0 && list.get(0) instanceof OptionalModuleNode) {
                        OptionalModuleNode node = (OptionalModuleNode) list.get(0);
                        if (node.getList() != null && node.getList().size() > 0) {
                            for (int i = 0; i < node.getList().size(); i++) {
                                OptionalModuleImage image = node.getList().get(i);
                                if (this.selectModuleList.contains(image.getMouldeId())) {
                                    image.setSelect(true);
                                } else {
                                    image.setSelect(false);
                                }

                            }
                        }
                    }
                }
            }
            // Hands the refilled list back to the adapter so it redraws the new tree.
            nodeAdapter.setNewData(baseNodeList);

        }
    }

    @Override
    public void ProductDetailDataFailure(String msg) {
    }

    @Override
    public void saveOrderSuccess(String msg) {
        ToastUtils.show(ProductDetailActivity.this, msg);
        // Opens the main screen with the argument "1" and finishes this one, so Back does not
        // return to the detail page.
        UIHelper.toMainActivity(ProductDetailActivity.this,"1");
        finish();

    }

    @Override
    public void saveOrderFailure() {
        // The presenter passes no message here, so a fixed failure text is shown.
        ToastUtils.show(ProductDetailActivity.this, "提交数据失败请稍后再试");

    }
}
