/*
 * Retrofit calls that list products either by type id or by search terms, each returning the
 * unparsed response body.
 */
package com.elvivia.product.retrofit;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ProductListR {

    /**
     * GenerateRecordR uses the same path, but this version sends the type id as form field Id.
     */
    @FormUrlEncoded
    @POST("shop/goods/GetGoodsByTypeId")
    Observable<ResponseBody> getListData(@Field("Id") String id);


    @FormUrlEncoded
    @POST("shop/goods/SearchGoods")
    Observable<ResponseBody> getSearchListData(@Field("pName") String pName,
                                               @Field("Name") String name);

}
