/*
 * Retrofit calls for the saved order list: fetch it, change or clear the selected module ids of
 * one order, or delete an order.
 */
package com.elvivia.product.retrofit;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Each call returns a raw response body; getListData sends no fields, and the other two pick the
 * order through the OrderId form field.
 */
public interface SettingManifestR {

    //获取清单
    @POST("shop/goods/getMyGoodsOrder")
    Observable<ResponseBody> getListData();

    //1、没有选择 模块点【参考】---->request:orderid=id&selectmoudleids=序列id(用,分割)
    //2、选择部分模块点【参考】----->request:orderid=id&selectmoudleids=序列id(用,分割)
    //更新或者清空软件模块的选项
    @FormUrlEncoded
    @POST("shop/goods/editGoodsOrder")
    Observable<ResponseBody> updateOrderData(@Field("SelectModuleIds") String selectModuleIds,
                                             @Field("OrderId") String orderId);


    //删除订单
    @FormUrlEncoded
    @POST("shop/goods/deleteMyGoodsOrder")
    Observable<ResponseBody> deleteOrderData(@Field("OrderId") String orderId);
}
