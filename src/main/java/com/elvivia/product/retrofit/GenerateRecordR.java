/*
 * Retrofit endpoint that POSTs with no body and has the response converted directly into a
 * ProductListData object.
 */
package com.elvivia.product.retrofit;

import com.elvivia.product.model.ProductListData;

import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface GenerateRecordR {

    @POST("shop/goods/GetGoodsByTypeId")
    @Headers({"Content-Type:application/json"})
    Observable<ProductListData> getListData();
}
