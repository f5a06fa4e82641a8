/*
 * Retrofit login call that sends the username and password as form-encoded fields and returns the
 * raw, unparsed response body to the caller.
 */
package com.elvivia.product.retrofit;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginR {

    @FormUrlEncoded
    @POST("account/login")
    Observable<ResponseBody> login(@Field("username") String username,
                                   @Field("password") String password);

}
