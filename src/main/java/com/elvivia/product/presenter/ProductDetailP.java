/*
 * Presenter for a product detail screen and for saving or updating an order's module selection.
 * Each public method passes a request from the ProductDetailR service to setSubscribe, together
 * with a subscriber whose onNext reads the raw JSON body and reports to the ProductDetailView
 * given to the constructor. getDetailData turns the goods JSON into flat product fields plus up to
 * three titled RootNode groups (parameters, optional modules, video), all in one
 * ShopDetailNewData. productDetailR is private and assigned only in initRetrofit, so every request
 * method relies on that having run before it is called.
 */
package com.elvivia.product.presenter;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.elvivia.product.app.MyApplication;
import com.elvivia.product.base.BasePresenter;
import com.elvivia.product.base.BaseResponseSubscriber;
import com.elvivia.product.model.ShopDetailNewData;
import com.elvivia.product.model.node.OptionalModuleImage;
import com.elvivia.product.model.node.OptionalModuleNode;
import com.elvivia.product.model.node.ParameterItemChildrenNode;
import com.elvivia.product.model.node.ParameterItemNode;
import com.elvivia.product.model.node.ParmeterItemVideo;
import com.elvivia.product.model.node.RootNode;
import com.elvivia.product.retrofit.ProductDetailR;
import com.elvivia.product.utils.CheckCodeUtils;
import com.elvivia.product.utils.NumberConventer;
import com.elvivia.product.utils.TextUtilsCheck;
import com.elvivia.product.view.interfaces.ProductDetailView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailP extends BasePresenter {

    /**
     * The same object handed to super, kept here with its specific type so the callbacks
     * ProductDetailDataSuccess and saveOrderSuccess can be called directly.
     */
    private ProductDetailView productDetailView;
    /**
     * Null until initRetrofit assigns it; all three request methods dereference it without a
     * check.
     */
    private ProductDetailR productDetailR;

    public ProductDetailP(ProductDetailView mIBaseView) {
        super(mIBaseView);
        productDetailView = mIBaseView;
    }

    /**
     * pId and id go to the service unchanged. When a view exists, it receives a ShopDetailNewData
     * through ProductDetailDataSuccess even if the body is null, checkCode rejects the code, data
     * or goods is empty, or an IOException or JSONException stops parsing. In those cases the list
     * holds the parameter group plus any groups that were filled before parsing stopped.
     */
    public void getDetailData(String pId,String id) {
        setSubscribe(productDetailR.getDetailData(pId,id), new BaseResponseSubscriber<ResponseBody>() {

            @Override
            public void onNext(ResponseBody responseBody) {
                // Filled setter by setter as parsing goes, so a JSONException partway leaves the
                // fields set before it in place, and the view receives them.
                ShopDetailNewData shopDetailNewData=new ShopDetailNewData();
                List<BaseNode> baseNodes=new ArrayList<>();
                // The three group headers are created before the try block so that the assembly
                // after it can run whether or not parsing finished; each title ends with a
                // trailing space as written.
                final RootNode entityOne=new RootNode(null,"技术参数 ");
                final RootNode entityTwo=new RootNode(null,"可选机载模块 ");
                final RootNode entityTheer=new RootNode(null,"视频资料 ");
                try {
                    // leaving this block still delivers whatever has been parsed so far
                    parse:
                    if (responseBody!=null){
                        // string() reads the whole body in one go and can throw IOException, which
                        // the first catch below handles.
                        String o = responseBody.string();
                        JSONObject js=new JSONObject(o);
                        // getString throws JSONException when a key is missing. In Android's
                        // org.json it coerces non-string values to text, so nested objects and
                        // arrays come back as their JSON text; that is why data, goods and the
                        // list fields are parsed again with new JSONObject or new JSONArray.
                        String code = js.getString("code");
                        String data = js.getString("data");
                        String msg = js.getString("msg");
                        // When checkCode rejects the code, nothing is filled and the view gets an
                        // object whose list holds only the empty parameter group.
                        if (!CheckCodeUtils.checkCode(code,msg)){
                            break parse;
                        }
                        if (TextUtilsCheck.checkNull(data)){
                            break parse;
                        }
                        final JSONObject dataJson = new JSONObject(data);
                        shopDetailNewData.setType(dataJson.getString("name"));
                        shopDetailNewData.setUrl(dataJson.getString("url"));
                        shopDetailNewData.setRemark(dataJson.getString("remark"));
                        String goods = dataJson.getString("goods");
                        if (TextUtilsCheck.checkNull(goods)){
                            break parse;
                        }
                        final JSONObject goodsJson=new JSONObject(goods);
                        shopDetailNewData.setCodemoduld(goodsJson.getString("codemoduld"));
                        shopDetailNewData.setCodeparameter(goodsJson.getString("codeparameter"));
                        shopDetailNewData.setDescript(goodsJson.getString("descript"));
                        shopDetailNewData.setDetail(goodsJson.getString("detail"));
                        shopDetailNewData.setFullname(goodsJson.getString("fullname"));
                        shopDetailNewData.setGoodName(goodsJson.getString("name"));
                        shopDetailNewData.setGoodId(goodsJson.getString("id"));
                        shopDetailNewData.setGoodPic(goodsJson.getString("pic"));
                        shopDetailNewData.setGoodPrice(goodsJson.getString("price"));
                        shopDetailNewData.setStock(goodsJson.getString("stock"));
                        //视频资料
                        String vod = goodsJson.getString("vod");
                        String picvod = goodsJson.getString("picvod");

                        shopDetailNewData.setVod(vod);
                        // The video group gets a child only for a non-empty vod; picvod is passed
                        // as the third argument, with an empty string in the second position.
                        if (!TextUtils.isEmpty(vod)){
                            List<BaseNode> baseNodes1=new ArrayList<>();//视频
                            ParmeterItemVideo parmeterItemVideo=new ParmeterItemVideo(vod,"",picvod);
                            baseNodes1.add(parmeterItemVideo);
                            entityTheer.setChildNode(baseNodes1);
                        }
                        //可选模块信息
                        String goodsModuleList = goodsJson.getString("goodsModuleList");
                        //技术参数信息
                        String goodsParameterList = goodsJson.getString("goodsParameterList");
                        //机载信息信息
                        String goodsPartsEquipmentList = goodsJson.getString("goodsPartsEquipmentList");
                        // Each element of goodsParameterList becomes one ParameterItemNode whose
                        // children are its goodsParameterDetailList entries. Positions are
                        // 1-based: the third parameter gets sort "3", and its details are numbered
                        // "1", "2" and so on in array order.
                        if (!TextUtilsCheck.checkNull(goodsParameterList)){
                            JSONArray goodsParameterListJSONArray=new JSONArray(goodsParameterList);
                            List<BaseNode> baseNodesP=new ArrayList<>();
                            for (int i=0;i<goodsParameterListJSONArray.length();i++){
                                final JSONObject o1 = goodsParameterListJSONArray.getJSONObject(i);
                                // Stays empty when the detail list is empty, so a parameter with
                                // no details still appears, with no children.
                                List<ParameterItemChildrenNode> baseNodesE=new ArrayList<>();
                                String goodsParameterDetailList = o1.getString("goodsParameterDetailList");
                                if (!TextUtilsCheck.checkNull(goodsParameterDetailList)){
                                    JSONArray goodsParameterDetailListJsonArray=new JSONArray(goodsParameterDetailList);
                                    for (int j=0;j<goodsParameterDetailListJsonArray.length();j++){
                                        final JSONObject o2 = goodsParameterDetailListJsonArray.getJSONObject(j);
                                        final String parameterDetails = o2.getString("parameter_details");
                                        final ParameterItemChildrenNode o_child_p = new ParameterItemChildrenNode(parameterDetails, (j+1)+"");
                                        baseNodesE.add(o_child_p);
                                    }
                                }
                                final String parameterName = o1.getString("parameter_name");
                                // ToConvtZH receives the same 1-based index that parameterSort
                                // uses.
                                final String parameterName_no = NumberConventer.ToConvtZH(i+1);
                                final String parameterPic = o1.getString("pic");
                                final String parameterPrice = o1.getString("price");
                                final String parameterSort = (i+1)+"";
                                final String parameterRemark = o1.getString("remark");
                                final ParameterItemNode o_p = new ParameterItemNode(parameterName, parameterName_no, parameterPic, parameterPrice, parameterSort, parameterRemark, baseNodesE);
                                baseNodesP.add(o_p);
                            }
                            // Set even when the array is empty, which leaves the parameter group
                            // with an empty child list.
                            entityOne.setChildNode(baseNodesP);
                        }
                        // Each module becomes an OptionalModuleImage that carries at most one
                        // ParameterItemNode, built from its goodsModuleDetailList. A module whose
                        // detail list is empty still appears, with no parameter nodes.
                        if (!TextUtilsCheck.checkNull(goodsModuleList)){
                            //模块信息
                            final JSONArray goodsModuleListJsonArray = new JSONArray(goodsModuleList);
                            List<OptionalModuleImage> baseNodesM_B=new ArrayList<>();
                            for (int i=0;i<goodsModuleListJsonArray.length();i++){
                                final JSONObject moduleObject = goodsModuleListJsonArray.getJSONObject(i);

                                //可选模块二级标题栏==模块参数信息
                                List<ParameterItemNode> moduleParameterNodes=new ArrayList<>();

                                String goodsModuleDetailList = moduleObject.getString("goodsModuleDetailList");
                                if (!TextUtilsCheck.checkNull(goodsModuleDetailList)){
                                    JSONArray goodsModuleDetailListJSONArray=new JSONArray(goodsModuleDetailList);
                                    List<ParameterItemChildrenNode> baseNodesE=new ArrayList<>();
                                    // Detail numbering restarts at "1" for each module, taken from
                                    // j.
                                    for (int j=0;j<goodsModuleDetailListJSONArray.length();j++){
                                        final JSONObject o1 = goodsModuleDetailListJSONArray.getJSONObject(j);
                                        String module_details = o1.getString("module_details");
                                        final String moduleSort_2 = (j+1)+"";
                                        final ParameterItemChildrenNode o_child_p = new ParameterItemChildrenNode(module_details, moduleSort_2);
                                        baseNodesE.add(o_child_p);
                                    }
                                    String module_name = moduleObject.getString("module_name");
                                    final String moduleName_p = NumberConventer.ToConvtZH(i+1);
                                    // Module nodes use the shorter ParameterItemNode constructor,
                                    // with only the name, the converted 1-based index and the
                                    // detail children.
                                    final ParameterItemNode o_child_m = new ParameterItemNode(module_name,moduleName_p , baseNodesE);
                                    moduleParameterNodes.add(o_child_m);
                                }
                                //可选模块二级标题栏信息
                                final String moduleId = moduleObject.getString("id");
                                // module_name is read a second time here, so it becomes both the
                                // title of the nested parameter node and the module's own name.
                                final String moduleName = moduleObject.getString("module_name");
                                final String modulePic = moduleObject.getString("pic");
                                final String modulePrice = moduleObject.getString("price");
                                final String moduleRemark = moduleObject.getString("remark");
                                // 1-based like the parameter sort, so the second module gets "2".
                                final String moduleSort_1 = (i+1)+"";
                                final OptionalModuleImage opt_m = new OptionalModuleImage(false,moduleId, moduleName, modulePic, modulePrice, moduleRemark, moduleSort_1, moduleParameterNodes);
                                baseNodesM_B.add(opt_m);
                            }
                            // All modules are wrapped in a single OptionalModuleNode, so for two
                            // modules the group has one child that holds both. An empty array
                            // leaves baseNodes2 empty, and the group is dropped below.
                            List<BaseNode> baseNodes2=new ArrayList<>();
                            if (baseNodesM_B.size()>0){
                                final BaseNode baseNode = new OptionalModuleNode(baseNodesM_B);
                                baseNodes2.add(baseNode);
                            }
                            entityTwo.setChildNode(baseNodes2);
                        }
                        if (!TextUtilsCheck.checkNull(goodsPartsEquipmentList)){

                        }
                    }
                }catch (IOException e){
                    e.printStackTrace();
                }catch (JSONException e){
                    e.printStackTrace();
                }
                // The parameter group is always added first, even with no children; the module
                // group and then the video group follow only when they have at least one child.
                baseNodes.add(entityOne);
                if (entityTwo.getChildNode()!=null&&entityTwo.getChildNode().size()>0){
                    baseNodes.add(entityTwo);
                }
                if (entityTheer.getChildNode()!=null&&entityTheer.getChildNode().size()>0){
                    baseNodes.add(entityTheer);
                }
                shopDetailNewData.setList(baseNodes);
                // With no view, the response is still parsed but nothing is reported.
                if (productDetailView != null) {
                    productDetailView.ProductDetailDataSuccess(shopDetailNewData);
                }
            }
        });
    }

    /**
     * goodid and selectModules go to the service unchanged. The view hears only of success,
     * through saveOrderSuccess with the server's msg; a rejected code, a read error or a parse
     * error leaves the view uncalled, and the exception is only printed.
     */
    public void saveOrderData(String goodid, String selectModules) {
        setSubscribe(productDetailR.saveOrderData(goodid, selectModules), new BaseResponseSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                // The body is read only when a view exists to receive the result.
                if (productDetailView != null) {
                    try {
                        String o = responseBody.string();
                        JSONObject jsonObject=new JSONObject(o);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        // checkCode receives both code and msg, and only its true result leads to
                        // the callback.
                        if (CheckCodeUtils.checkCode(code,msg)){
                            productDetailView.saveOrderSuccess(msg);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Success is reported through the same saveOrderSuccess callback as saveOrderData, so the view
     * cannot tell an update from a save by the callback alone.
     */
    public void updateOrderData(String orderId,String selectModules) {
        // The retrofit method takes the modules first and the order id second, which is the
        // reverse of this method's parameters.
        setSubscribe(productDetailR.updateOrderData(selectModules,orderId), new BaseResponseSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                if (productDetailView != null) {
                    try {
                        String o = responseBody.string();
                        JSONObject jsonObject=new JSONObject(o);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if (CheckCodeUtils.checkCode(code,msg)){
                            productDetailView.saveOrderSuccess(msg);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void initRetrofit() {
        // Builds the service with MyApplication's current token, read at the moment this runs;
        // this assignment is what the three request methods depend on.
        productDetailR = getRetrofit(ProductDetailR.class, MyApplication.getInstance().getToken());
    }
}
