/*
 * Fetches a manifest list, deletes orders and updates an order's selected modules through a
 * Retrofit service, and reports each outcome to a view callback. Each request is handed to
 * setSubscribe from BasePresenter together with an anonymous BaseResponseSubscriber, whose onNext
 * reads the raw ResponseBody and parses it by hand with org.json. The service field is assigned
 * only in initRetrofit, so that must have run before any request method is called. The view passed
 * to the constructor is kept in a field and receives every success and failure callback.
 */
package com.elvivia.product.presenter;

import android.text.TextUtils;

import com.elvivia.product.app.MyApplication;
import com.elvivia.product.base.BasePresenter;
import com.elvivia.product.base.BaseResponseSubscriber;
import com.elvivia.product.model.SettingManifestListData;
import com.elvivia.product.retrofit.SettingManifestR;
import com.elvivia.product.utils.CheckCodeUtils;
import com.elvivia.product.utils.TextUtilsCheck;
import com.elvivia.product.view.interfaces.SettingManifesttListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BasePresenter, which receives the same view in its constructor and supplies the
 * setSubscribe and getRetrofit calls used below.
 */
public class SettingManifestP extends BasePresenter {

    /**
     * Retrofit service for the manifest and order endpoints; it is null until initRetrofit assigns
     * it, and each request method dereferences it.
     */
    private SettingManifestR settingManifestR;

    /**
     * Target of every callback below; each onNext checks it for null before doing any work.
     */
    private SettingManifesttListView settingManifesttListView;

    /**
     * The view is also kept here in its concrete type, whose manifest and delete callbacks are
     * called by the request methods.
     */
    public SettingManifestP(SettingManifesttListView settingManifesttListView) {
        super(settingManifesttListView);
        this.settingManifesttListView = settingManifesttListView;
    }

    /**
     * 获取清单列表数据
     */
    public void getManifestList(int page, int number) {
        // Builds one DataBean per element of "data". Every getString call needs its key to be
        // present, or it throws JSONException. That exception ends the whole parse, and the view
        // is told of a failure. The page and number arguments are not passed to the request.
        setSubscribe(settingManifestR.getListData(), new BaseResponseSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                if (settingManifesttListView != null) {
                    // Created before parsing, so when checkCode rejects the response the view
                    // still receives this object through getManifestSuccess, with setData never
                    // called on it.
                    SettingManifestListData settingManifestListData = new SettingManifestListData();
                    try {
                        // string() reads the whole body at once; a read failure is an IOException,
                        // which is handled below by reporting failure.
                        String data = responseBody.string();
                        JSONObject jsonObject = new JSONObject(data);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        // The data array is parsed only when checkCode accepts the code and
                        // message; otherwise parsing stops here and the success callback still
                        // fires.
                        if (CheckCodeUtils.checkCode(code, msg)) {
                            // With Android's org.json, getString on an array value returns that
                            // array's JSON text, which is parsed again as a JSONArray below.
                            String dataJson = jsonObject.getString("data");
                            List<SettingManifestListData.DataBean> dataList = new ArrayList<>();
                            // When checkNull flags the text, no elements are parsed and the empty
                            // list is still set on the result.
                            if (!TextUtilsCheck.checkNull(dataJson)) {
                                JSONArray jsonArray = new JSONArray(dataJson);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    SettingManifestListData.DataBean dataBean = new SettingManifestListData.DataBean();
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    dataBean.setCodemoduld(jsonObject1.getString("codemoduld"));
                                    dataBean.setCodeparameter(jsonObject1.getString("codeparameter"));
                                    dataBean.setCreateBy(jsonObject1.getString("createBy"));
                                    dataBean.setDescript(jsonObject1.getString("descript"));
                                    dataBean.setGoodsid(jsonObject1.getString("goodsid"));
                                    dataBean.setId(jsonObject1.getString("id"));
                                    dataBean.setIsdelete(jsonObject1.getString("isdelete"));
                                    dataBean.setModifyBy(jsonObject1.getString("modifyBy"));
                                    dataBean.setModifyTime(jsonObject1.getString("modifyTime"));
                                    dataBean.setName(jsonObject1.getString("name"));
                                    dataBean.setPname(jsonObject1.getString("pname"));
                                    dataBean.setPrice(jsonObject1.getString("price"));
                                    dataBean.setPic(jsonObject1.getString("pic"));
                                    dataBean.setPid(jsonObject1.getString("pid"));
                                    dataBean.setFullname(jsonObject1.getString("fullname"));
                                    List<SettingManifestListData.DataBean.GoodsModuleListBean> goodsModuleList = new ArrayList<>();
                                    // Each product gets a synthetic first module built from its
                                    // own fields. descript becomes remark, name becomes
                                    // module_name, and price and pic are copied. It is always
                                    // index 0 of goodsModuleList, ahead of any modules from the
                                    // server.
                                    SettingManifestListData.DataBean.GoodsModuleListBean baseModule = new SettingManifestListData.DataBean.GoodsModuleListBean();
                                    baseModule.setRemark(jsonObject1.getString("descript"));
                                    baseModule.setPrice(jsonObject1.getString("price"));
                                    baseModule.setModule_name(jsonObject1.getString("name"));
                                    baseModule.setPic(jsonObject1.getString("pic"));
                                    String fullname = jsonObject1.getString("fullname");
                                    // An empty fullname falls back to pname. For example, a
                                    // product with fullname "" and pname "Desk" gets the
                                    // specifications "Desk".
                                    if (TextUtils.isEmpty(fullname)) {
                                        fullname = jsonObject1.getString("pname");
                                    }
                                    baseModule.setSpecifications(fullname);
                                    // The synthetic module's quantity is fixed at "1" and is not
                                    // read from the response.
                                    baseModule.setNumber("1");
                                    goodsModuleList.add(baseModule);
                                    List<SettingManifestListData.DataBean.GoodsParameterListBean> goodsParameterList = new ArrayList<>();
                                    List<SettingManifestListData.DataBean.GoodsPartsEquipmentListBean> goodsPartsEquipmentList = new ArrayList<>();
                                    String goodsModuleListS = jsonObject1.getString("goodsModuleList");
                                    String goodsParameterListS = jsonObject1.getString("goodsParameterList");
                                    String goodsPartsEquipmentListS = jsonObject1.getString("goodsPartsEquipmentList");
                                    // Server modules are appended after the synthetic one, so
                                    // element j of this array ends up at index j + 1 of
                                    // goodsModuleList.
                                    if (!TextUtilsCheck.checkNull(goodsModuleListS)) {
                                        JSONArray jsonArray1 = new JSONArray(goodsModuleListS);
                                        for (int j = 0; j < jsonArray1.length(); j++) {
                                            JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                            SettingManifestListData.DataBean.GoodsModuleListBean goodsModuleListBean = new SettingManifestListData.DataBean.GoodsModuleListBean();
                                            goodsModuleListBean.setCode(jsonObject2.getString("code"));
                                            goodsModuleListBean.setCreateBy(jsonObject2.getString("createBy"));
                                            goodsModuleListBean.setCreateTime(jsonObject2.getString("createTime"));
                                            goodsModuleListBean.setId(jsonObject2.getString("id"));
                                            goodsModuleListBean.setInstructions(jsonObject2.getString("instructions"));
                                            goodsModuleListBean.setIsdelete(jsonObject2.getString("isdelete"));
                                            goodsModuleListBean.setModifyBy(jsonObject2.getString("modifyBy"));
                                            goodsModuleListBean.setModifyTime(jsonObject2.getString("modifyTime"));
                                            goodsModuleListBean.setModule_name(jsonObject2.getString("module_name"));
                                            goodsModuleListBean.setPic(jsonObject2.getString("pic"));
                                            goodsModuleListBean.setPrice(jsonObject2.getString("price"));
                                            goodsModuleListBean.setRemark(jsonObject2.getString("remark"));
                                            goodsModuleListBean.setSort(jsonObject2.getString("sort"));
                                            goodsModuleListBean.setSpecifications(jsonObject2.getString("specifications"));
                                            // Each server module gets its own detail list, rebuilt
                                            // for that module. When the detail text is flagged by
                                            // checkNull, the module gets an empty list rather than
                                            // none.
                                            String goodsModuleDetaliListS = jsonObject2.getString("goodsModuleDetailList");
                                            List<SettingManifestListData.DataBean.GoodsModuleListBean.GoodsModuleDetailListBean> goodsModuleDetailList = new ArrayList<>();
                                            if (!TextUtilsCheck.checkNull(goodsModuleDetaliListS)) {
                                                JSONArray jsonArray2 = new JSONArray(goodsModuleDetaliListS);
                                                for (int k = 0; k < jsonArray2.length(); k++) {
                                                    SettingManifestListData.DataBean.GoodsModuleListBean.GoodsModuleDetailListBean goodsModuleDetailListBean = new SettingManifestListData.DataBean.GoodsModuleListBean.GoodsModuleDetailListBean();
                                                    JSONObject jsonObject3 = jsonArray2.getJSONObject(k);
                                                    goodsModuleDetailListBean.setCreateBy(jsonObject3.getString("createBy"));
                                                    goodsModuleDetailListBean.setCreateTime(jsonObject3.getString("createTime"));
                                                    goodsModuleDetailListBean.setId(jsonObject3.getString("id"));
                                                    goodsModuleDetailListBean.setIsdelete(jsonObject3.getString("isdelete"));
                                                    goodsModuleDetailListBean.setModifyBy(jsonObject3.getString("modifyBy"));
                                                    goodsModuleDetailListBean.setModifyTime(jsonObject3.getString("modifyTime"));
                                                    goodsModuleDetailListBean.setModule_details(jsonObject3.getString("module_details"));
                                                    goodsModuleDetailListBean.setSort(jsonObject3.getString("sort"));
                                                    goodsModuleDetailList.add(goodsModuleDetailListBean);
                                                }
                                            }
                                            goodsModuleListBean.setGoodsModuleDetailList(goodsModuleDetailList);
                                            goodsModuleList.add(goodsModuleListBean);
                                        }
                                    }
                                    // Parameters serve two purposes: they fill goodsParameterList,
                                    // and the details of the first parameter are also copied onto
                                    // the synthetic module.
                                    if (!TextUtilsCheck.checkNull(goodsParameterListS)) {
                                        JSONArray jsonArray1 = new JSONArray(goodsParameterListS);
                                        // Index 0 always holds the synthetic module added above,
                                        // so this get cannot hit an empty list and never targets a
                                        // server module.
                                        SettingManifestListData.DataBean.GoodsModuleListBean goodsModuleListBean = goodsModuleList.get(0);
                                        // One list is shared across every pass of j, and only j ==
                                        // 0 adds to it, so it ends up holding only the first
                                        // parameter's details. For parameters A with details a1
                                        // and a2, and B with detail b1, the synthetic module gets
                                        // [a1, a2], and the parameter list gets A{a1, a2} and
                                        // B{b1}.
                                        List<SettingManifestListData.DataBean.GoodsModuleListBean.GoodsModuleDetailListBean> goodsModuleDetailList = new ArrayList<>();
                                        for (int j = 0; j < jsonArray1.length(); j++) {
                                            SettingManifestListData.DataBean.GoodsParameterListBean goodsParameterListBean = new SettingManifestListData.DataBean.GoodsParameterListBean();
                                            JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                            goodsParameterListBean.setCode(jsonObject2.getString("code"));
                                            goodsParameterListBean.setCreateBy(jsonObject2.getString("createBy"));
                                            goodsParameterListBean.setCreateTime(jsonObject2.getString("createTime"));
                                            goodsParameterListBean.setId(jsonObject2.getString("id"));
                                            goodsParameterListBean.setInstructions(jsonObject2.getString("instructions"));
                                            goodsParameterListBean.setIsdelete(jsonObject2.getString("isdelete"));
                                            goodsParameterListBean.setModifyBy(jsonObject2.getString("modifyBy"));
                                            goodsParameterListBean.setModifyTime(jsonObject2.getString("modifyTime"));
                                            goodsParameterListBean.setParameter_name(jsonObject2.getString("parameter_name"));
                                            goodsParameterListBean.setPic(jsonObject2.getString("pic"));
                                            goodsParameterListBean.setPrice(jsonObject2.getString("price"));
                                            goodsParameterListBean.setRemark(jsonObject2.getString("remark"));
                                            goodsParameterListBean.setSort(jsonObject2.getString("sort"));
                                            String goodsParameterDetaliListS = jsonObject2.getString("goodsParameterDetailList");
                                            List<SettingManifestListData.DataBean.GoodsParameterDetail> goodsParameterDetailList = new ArrayList<>();
                                            if (!TextUtilsCheck.checkNull(goodsParameterDetaliListS)) {
                                                JSONArray jsonArray2 = new JSONArray(goodsParameterDetaliListS);
                                                for (int k = 0; k < jsonArray2.length(); k++) {
                                                    SettingManifestListData.DataBean.GoodsParameterDetail goodsParameterDetailListBean = new SettingManifestListData.DataBean.GoodsParameterDetail();
                                                    JSONObject jsonObject3 = jsonArray2.getJSONObject(k);
                                                    goodsParameterDetailListBean.setCreateBy(jsonObject3.getString("createBy"));
                                                    goodsParameterDetailListBean.setCreateTime(jsonObject3.getString("createTime"));
                                                    goodsParameterDetailListBean.setId(jsonObject3.getString("id"));
                                                    goodsParameterDetailListBean.setIsdelete(jsonObject3.getString("isdelete"));
                                                    goodsParameterDetailListBean.setModifyBy(jsonObject3.getString("modifyBy"));
                                                    goodsParameterDetailListBean.setModifyTime(jsonObject3.getString("modifyTime"));
                                                    goodsParameterDetailListBean.setParameter_details(jsonObject3.getString("parameter_details"));
                                                    goodsParameterDetailListBean.setSort(jsonObject3.getString("sort"));
                                                    goodsParameterDetailList.add(goodsParameterDetailListBean);
                                                    // the first parameter's details also become the details of the base module
                                                    if (j == 0) {
                                                        // The copy sets only module_details; id, sort and
                                                        // the other detail fields are not set on it.
                                                        SettingManifestListData.DataBean.GoodsModuleListBean.GoodsModuleDetailListBean module = new SettingManifestListData.DataBean.GoodsModuleListBean.GoodsModuleDetailListBean();
                                                        module.setModule_details(goodsParameterDetailListBean.getParameter_details());
                                                        goodsModuleDetailList.add(module);
                                                    }
                                                }
                                            }
                                            // Setting the same list object again on each pass
                                            // leaves it unchanged after j == 0. When checkNull
                                            // flags the parameter text, this line never runs and
                                            // the synthetic module's detail list is not set at
                                            // all.
                                            goodsModuleListBean.setGoodsModuleDetailList(goodsModuleDetailList);
                                            goodsParameterListBean.setGoodsParameterDetailList(goodsParameterDetailList);
                                            goodsParameterList.add(goodsParameterListBean);
                                        }
                                    }
                                    // Parts and equipment entries are copied field by field;
                                    // module_id is stored as given and is not matched against
                                    // goodsModuleList.
                                    if (!TextUtilsCheck.checkNull(goodsPartsEquipmentListS)) {
                                        JSONArray jsonArray1 = new JSONArray(goodsPartsEquipmentListS);
                                        for (int j = 0; j < jsonArray1.length(); j++) {
                                            SettingManifestListData.DataBean.GoodsPartsEquipmentListBean goodsPartsEquipmentListBean = new SettingManifestListData.DataBean.GoodsPartsEquipmentListBean();
                                            JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                            goodsPartsEquipmentListBean.setCount(jsonObject2.getString("count"));
                                            goodsPartsEquipmentListBean.setCreateBy(jsonObject2.getString("createBy"));
                                            goodsPartsEquipmentListBean.setId(jsonObject2.getString("id"));
                                            goodsPartsEquipmentListBean.setIsdelete(jsonObject2.getString("isdelete"));
                                            goodsPartsEquipmentListBean.setModifyBy(jsonObject2.getString("modifyBy"));
                                            goodsPartsEquipmentListBean.setModifyTime(jsonObject2.getString("modifyTime"));
                                            goodsPartsEquipmentListBean.setModule_id(jsonObject2.getString("module_id"));
                                            goodsPartsEquipmentListBean.setNote(jsonObject2.getString("note"));
                                            goodsPartsEquipmentListBean.setParts_name(jsonObject2.getString("parts_name"));
                                            goodsPartsEquipmentListBean.setPrice(jsonObject2.getString("price"));
                                            goodsPartsEquipmentListBean.setSort(jsonObject2.getString("sort"));
                                            goodsPartsEquipmentListBean.setSpecifications(jsonObject2.getString("specifications"));
                                            goodsPartsEquipmentListBean.setUnit(jsonObject2.getString("unit"));
                                            goodsPartsEquipmentList.add(goodsPartsEquipmentListBean);
                                        }
                                    }
                                    // All three lists are set, even when empty, so none of them is
                                    // left unset on a parsed product.
                                    dataBean.setGoodsModuleList(goodsModuleList);
                                    dataBean.setGoodsParameterList(goodsParameterList);
                                    dataBean.setGoodsPartsEquipmentList(goodsPartsEquipmentList);
                                    dataList.add(dataBean);
                                }
                            }
                            // Set only on the checkCode branch; the products keep the order they
                            // have in the response.
                            settingManifestListData.setData(dataList);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        settingManifesttListView.getManifestFailure();
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        settingManifesttListView.getManifestFailure();
                        return;
                    }
                    // Reached only when no exception was thrown, whether or not checkCode accepted
                    // the response.
                    settingManifesttListView.getManifestSuccess(settingManifestListData);
                } else {
                    settingManifesttListView.getManifestFailure();
                }
            }

            // Request errors come here instead of onNext. The base handler runs first, then the
            // view is told of failure if it is still set.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (settingManifesttListView != null) {
                    settingManifesttListView.getManifestFailure();
                }
            }
        });
    }

    /**
     * Single-order delete that reports nothing to the view for any response, because isShow and
     * duo are both false.
     */
    public void deleteOrderList(String OrderId) {
        deleteOrderList(OrderId, false, false);
    }

    /**
     * Like the one-argument form, but lets the caller ask for the success or failure callback; duo
     * stays false.
     */
    public void deleteOrderList(String OrderId, boolean isShow) {
        deleteOrderList(OrderId, isShow, false);
    }

    /**
     * 删除订单
     */
    public void deleteOrderList(String OrderId, Boolean isShow, boolean duo) {
        // onError is not overridden here, so a failed request triggers none of the delete
        // callbacks from this class.
        setSubscribe(settingManifestR.deleteOrderData(OrderId), new BaseResponseSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                if (settingManifesttListView != null) {
                    // In the duo case the body is never read or checked, so getdeleteDuoSuccess is
                    // reported for every response that reaches onNext.
                    if (duo) {
                        settingManifesttListView.getdeleteDuoSuccess();
                    } else {
                        // Starts as false, so a read or parse failure counts as not deleted.
                        boolean deleted = false;
                        try {
                            String data = responseBody.string();
                            JSONObject jsonObject = new JSONObject(data);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // checkCode is called for its own effects. Its result is ignored here,
                            // and only the exact code decides success.
                            CheckCodeUtils.checkCode(code, msg);
                            // Only the string "20000" counts as deleted; any other code, such as
                            // "20001", gives false.
                            deleted = "20000".equals(code);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Without isShow, the outcome is worked out but never reported.
                        if (isShow) {
                            if (deleted) {
                                settingManifesttListView.getdeleteSuccess();
                            } else {
                                settingManifesttListView.getdeleteFailure();
                            }
                        }
                    }
                } else {
                    if (duo) {
                        settingManifesttListView.getdeleteDuoFailure();
                    } else {
                        if (isShow) {
                            settingManifesttListView.getdeleteFailure();
                        }
                    }
                }
            }
        });
    }

    /**
     * isShow is not used by this method.
     */
    public void updateOrder(String orderId, String selectModuleIds, Boolean isShow) {
        // The service receives selectModuleIds first and orderId second, which is the reverse of
        // this method's parameter order.
        setSubscribe(settingManifestR.updateOrderData(selectModuleIds, orderId), new BaseResponseSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                if (settingManifesttListView != null) {
                    // Every response that reaches onNext is reported through getdeleteDuoSuccess,
                    // the same callback used by multi-delete. The body is not read, and with no
                    // onError override a failed request calls no view method from this class.
                    settingManifesttListView.getdeleteDuoSuccess();
                }
            }
        });
    }

    @Override
    protected void initRetrofit() {
        // The token is read from MyApplication each time this runs and is passed to getRetrofit
        // along with the service interface.
        settingManifestR = getRetrofit(SettingManifestR.class, MyApplication.getInstance().getToken());
    }
}
