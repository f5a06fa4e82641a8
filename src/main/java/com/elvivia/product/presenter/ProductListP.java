/*
 * Presenter for product lists. getSearchList and getProductList each request a category tree from
 * ProductListR, read the raw JSON body and flatten the category array of the first top-level entry
 * into a list of ListModelData with their goods, which goes to the ProductListView. An empty or
 * null data field, or an empty data array, produces an empty list through getProductSuccess rather
 * than a failure. Read errors and parse errors call getProductFailure. productListR is private and
 * assigned only in initRetrofit, so both request methods depend on it having run.
 */
package com.elvivia.product.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.elvivia.product.app.MyApplication;
import com.elvivia.product.base.BasePresenter;
import com.elvivia.product.base.BaseResponseSubscriber;
import com.elvivia.product.model.ListModelData;
import com.elvivia.product.model.SearchShopListData;
import com.elvivia.product.model.ShopListData;
import com.elvivia.product.retrofit.ProductListR;
import com.elvivia.product.utils.TextUtilsCheck;
import com.elvivia.product.view.interfaces.ProductListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductListP extends BasePresenter {

    /**
     * The constructor's view kept with its specific type so that getProductSuccess and
     * getProductFailure can be called directly.
     */
    private ProductListView productListView;
    /**
     * Null until initRetrofit assigns it.
     */
    private ProductListR productListR;

    public ProductListP(ProductListView mIBaseView) {
        super(mIBaseView);
        productListView = mIBaseView;
    }

    /**
     * page and pageSize are not used. The request is built only from pName and name.
     */
    public void getSearchList(final int page, final int pageSize,String pName,String name) {
        // pName and name are passed in that order to getSearchListData.
        setSubscribe(productListR.getSearchListData(pName,name), new BaseResponseSubscriber<ResponseBody>(true) {

            @Override
            public void onNext(ResponseBody responseBody) {
                // A null body reports failure when a view exists; with no view the call returns
                // without doing anything, since there is no one to tell.
                if (productListView == null||responseBody==null) {
                    if (productListView != null) {
                        productListView.getProductFailure();
                    }
                    return;
                }
                final SearchShopListData searchShopListData=new SearchShopListData();
                List<ListModelData> listModelDataList=new ArrayList<>();
                try {
                    // string() consumes the body, and an IOException here reaches the outer catch.
                    // Anything thrown later inside the inner try, including an exception from the
                    // view's success callback, reaches the inner catch and becomes
                    // getProductFailure.
                    String o = responseBody.string();
                    // Logs the full raw response at info level before any parsing.
                    Log.i("jll", "o " + o);
                    try {
                        String data = new JSONObject(o).getString("data");
                        // Empty data is reported as success with an empty list, not as failure.
                        if (TextUtilsCheck.checkNull(data)){
                            productListView.getProductSuccess(listModelDataList);
                            Log.i("jll", "parseData" + data);
                            return;
                        }
                        JSONArray jsonArray=new JSONArray(data);
                        List<SearchShopListData.DataBean> dataBeans=new ArrayList<>();
                        // Only the first element of the data array is read, and any further
                        // top-level entries are ignored. For data holding entries A and B, only
                        // A's category array reaches the view.
                        if (jsonArray.length()>0){
                            JSONObject o1 = jsonArray.getJSONObject(0);
                            String category = o1.getString("category");
                            String name = o1.getString("name");
                            String id = o1.getString("id");
                            SearchShopListData.DataBean dataBean=new SearchShopListData.DataBean();
                            dataBean.setId(id);
                            dataBean.setName(name);
                            // Each category entry becomes one ListModelData in array order. Its
                            // goodsList is parsed into GoodsListBean items, and a category whose
                            // goodsList string is empty gets an empty list rather than null.
                            if (!TextUtilsCheck.checkNull(category)){
                                JSONArray categoryJsonArray=new JSONArray(category);
                                for (int i=0;i<categoryJsonArray.length();i++){
                                    ListModelData listModelData=new ListModelData();
                                    JSONObject jsonObject = categoryJsonArray.getJSONObject(i);
                                    listModelData.setCount(jsonObject.getString("count"));
                                    listModelData.setId(jsonObject.getString("id"));
                                    listModelData.setUrl(jsonObject.getString("url"));
                                    listModelData.setName(jsonObject.getString("name"));
                                    listModelData.setParentid(jsonObject.getString("parentid"));
                                    listModelData.setRemark(jsonObject.getString("remark"));
                                    String goodsList = jsonObject.getString("goodsList");
                                    List<ListModelData.GoodsListBean> goodsListBeans=new ArrayList<>();
                                    // TextUtils.isEmpty is true for both null and the empty
                                    // string, so either skips the goods parsing.
                                    if (!TextUtils.isEmpty(goodsList)){
                                        JSONArray o2=new JSONArray(goodsList);
                                        // Goods keep their array order, and every listed key must
                                        // be present, or getString throws and the whole call ends
                                        // in getProductFailure.
                                        for (int j=0;j<o2.length();j++){
                                            JSONObject o3 = o2.getJSONObject(j);
                                            ListModelData.GoodsListBean goodsListBean=new ListModelData.GoodsListBean();
                                            goodsListBean.setDescript(o3.getString("descript"));
                                            goodsListBean.setDetail(o3.getString("detail"));
                                            goodsListBean.setId(o3.getString("id"));
                                            goodsListBean.setName(o3.getString("name"));
                                            goodsListBean.setPic(o3.getString("pic"));
                                            goodsListBean.setPrice(o3.getString("price"));
                                            goodsListBean.setStock(o3.getString("stock"));
                                            goodsListBean.setVod(o3.getString("vod"));
                                            goodsListBeans.add(goodsListBean);
                                        }
                                    }
                                    listModelData.setGoodsList(goodsListBeans);
                                    listModelDataList.add(listModelData);
                                }
                            }
                            dataBean.setCategory(listModelDataList);
                            dataBeans.add(dataBean);
                            searchShopListData.setData(dataBeans);
                            // The view receives the flat category list built above.
                            productListView.getProductSuccess(listModelDataList);
                        }else {
                            // An empty data array is also reported as success, with an empty list.
                            productListView.getProductSuccess(listModelDataList);
                        }
                        Log.i("jll", "parseData" + data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        productListView.getProductFailure();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    productListView.getProductFailure();
                }
            }
        });
    }

    /**
     * Only the type id is sent. page, pageSize and searchKey are not used.
     */
    public void getProductList(final int page, final int pageSize,String searchKey,int typeId) {
        // typeId is sent as its decimal text, so 7 becomes "7". The same parsing as the search
        // path follows.
        setSubscribe(productListR.getListData(typeId+""), new BaseResponseSubscriber<ResponseBody>(true) {

            @Override
            public void onNext(ResponseBody responseBody) {
                // Unlike getSearchList, neither the view nor the body is checked for null here, so
                // this path expects both to be present.
                final ShopListData shopListData=new ShopListData();
                List<ListModelData> listModelDataList=new ArrayList<>();
                try {
                    String o = responseBody.string();
                    Log.i("jll", "o " + o);
                    try {
                        // A missing data key throws JSONException, which the inner catch turns
                        // into getProductFailure.
                        String data = new JSONObject(o).getString("data");
                        if (TextUtilsCheck.checkNull(data)){
                            productListView.getProductSuccess(listModelDataList);
                            Log.i("jll", "parseData" + data);
                            return;
                        }
                        JSONArray jsonArray=new JSONArray(data);
                        // As in the search path, only the first element is read, and its id and
                        // name become the single CategoryparentBean that holds the parsed
                        // categories.
                        if (jsonArray.length()>0){
                            JSONObject o1 = jsonArray.getJSONObject(0);
                            String category = o1.getString("category");
                            String name = o1.getString("name");
                            String id = o1.getString("id");
                            ShopListData.DataBean dataBean=new ShopListData.DataBean();
                            List<ShopListData.DataBean.CategoryparentBean> categoryparentBeans=new ArrayList<>();
                            ShopListData.DataBean.CategoryparentBean categoryparentBean=new ShopListData.DataBean.CategoryparentBean();
                            categoryparentBean.setId(id);
                            categoryparentBean.setName(name);
                            // Each category entry is parsed in the same way as in getSearchList:
                            // one ListModelData per entry, in order, each with its goods list.
                            if (!TextUtilsCheck.checkNull(category)){
                                JSONArray categoryJsonArray=new JSONArray(category);
                                for (int i=0;i<categoryJsonArray.length();i++){
                                    ListModelData listModelData=new ListModelData();
                                    JSONObject jsonObject = categoryJsonArray.getJSONObject(i);
                                    listModelData.setCount(jsonObject.getString("count"));
                                    listModelData.setId(jsonObject.getString("id"));
                                    listModelData.setUrl(jsonObject.getString("url"));
                                    listModelData.setName(jsonObject.getString("name"));
                                    listModelData.setParentid(jsonObject.getString("parentid"));
                                    listModelData.setRemark(jsonObject.getString("remark"));
                                    String goodsList = jsonObject.getString("goodsList");
                                    List<ListModelData.GoodsListBean> goodsListBeans=new ArrayList<>();
                                    if (!TextUtils.isEmpty(goodsList)){
                                        JSONArray o2=new JSONArray(goodsList);
                                        for (int j=0;j<o2.length();j++){
                                            JSONObject o3 = o2.getJSONObject(j);
                                            ListModelData.GoodsListBean goodsListBean=new ListModelData.GoodsListBean();
                                            goodsListBean.setDescript(o3.getString("descript"));
                                            goodsListBean.setDetail(o3.getString("detail"));
                                            goodsListBean.setId(o3.getString("id"));
                                            goodsListBean.setName(o3.getString("name"));
                                            goodsListBean.setPic(o3.getString("pic"));
                                            goodsListBean.setPrice(o3.getString("price"));
                                            goodsListBean.setStock(o3.getString("stock"));
                                            goodsListBean.setVod(o3.getString("vod"));
                                            goodsListBeans.add(goodsListBean);
                                        }
                                    }
                                    listModelData.setGoodsList(goodsListBeans);
                                    listModelDataList.add(listModelData);
                                }
                            }
                            categoryparentBean.setCategory(listModelDataList);
                            categoryparentBeans.add(categoryparentBean);
                            dataBean.setCategoryparent(categoryparentBeans);
                            shopListData.setData(dataBean);
                        }
                        // Called once whether the array is empty or not; for an empty array the
                        // list has no entries.
                        productListView.getProductSuccess(listModelDataList);
                        Log.i("jll", "parseData" + data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        productListView.getProductFailure();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    productListView.getProductFailure();
                }
            }
        });
    }

    @Override
    protected void initRetrofit() {
        // Assigns the service that both request methods call without a null check, using
        // MyApplication's current token.
        productListR = getRetrofit(ProductListR.class, MyApplication.getInstance().getToken());
    }
}
