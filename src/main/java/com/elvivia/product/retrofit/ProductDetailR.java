/*
 * Retrofit calls that fetch one product's detail and that save or edit which software modules of
 * that product are put on the order list. Every call sends form-encoded fields and returns the raw
 * response body for the caller to parse.
 */
package com.elvivia.product.retrofit;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ProductDetailR {



    /**
     * Retrofit leaves out any field whose argument is null, so the request still goes out, just
     * without that field.
     */
    @FormUrlEncoded
    @POST("shop/goods/GetGoodsById")
    Observable<ResponseBody> getDetailData(@Field("PId") String pId,
                                        @Field("Id") String id);

    //保存软件模块到清单
    @FormUrlEncoded
    @POST("shop/goods/saveGoodsOrder")
    Observable<ResponseBody> saveOrderData(@Field("GoodsId") String goodsId,
                                           @Field("SelectModuleIds") String selectModuleIds);


    //更新或者清空软件模块的选项
    @FormUrlEncoded
    @POST("shop/goods/editGoodsOrder")
    Observable<ResponseBody> updateOrderData(@Field("SelectModuleIds") String selectModuleIds,
                                          @Field("OrderId") String orderId);
}
