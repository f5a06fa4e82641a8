package com.elvivia.product.app;

import com.elvivia.product.config.UrlCommon;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services (RxJava 1 call adapter, Gson converter, OkHttp). The base address
 * is UrlCommon.HOMEPAGE unless the system property "shop.homepage" names another one (for example
 * a backend on this machine). The token overloads send the token in the "token" request header.
 */
public enum RetrofitManager {
    /**
     * The JVM creates the enum constant only once, which makes this a thread-safe singleton.
     */
    INSTANCE;

    /**
     * 覆盖服务器地址的系统属性
     */
    public static final String HOMEPAGE_PROPERTY = "shop.homepage";
    /**
     * 携带登录token的请求头
     */
    public static final String TOKEN_HEADER = "token";

    /**
     * Seconds, applied alike to connect, read and write.
     */
    private static final long TIME_OUT = 30;

    private OkHttpClient mOkHttpClient;

    public <T> T getRetrofit(Class<T> clazz) {
        return create(getBaseUrl(), clazz, null, null);
    }

    public <T> T getRetrofit(Class<T> clazz, String token) {
        return create(getBaseUrl(), clazz, token, null);
    }

    /**
     * Sends access_token in the token header and Content_Type as Content-Type, each only when it
     * is not empty.
     */
    public <T> T getRetrofit(Class<T> clazz, String access_token, String Content_Type) {
        return create(getBaseUrl(), clazz, access_token, Content_Type);
    }

    /**
     * Skips the property and HOMEPAGE. Retrofit rejects a base address whose path does not end in
     * "/".
     */
    public <T> T getRetrofit(String baseUrl, Class<T> clazz) {
        return create(baseUrl, clazz, null, null);
    }

    /**
     * Read on every call, so a property set after start-up still applies to the next service.
     */
    private String getBaseUrl() {
        return System.getProperty(HOMEPAGE_PROPERTY, UrlCommon.HOMEPAGE);
    }

    private <T> T create(String baseUrl, Class<T> clazz, final String token, final String contentType) {
        OkHttpClient client = getOkHttpClient();
        // With neither value set, the shared client is used unchanged and no interceptor is added.
        if (!isEmpty(token) || !isEmpty(contentType)) {
            // Shares the connection pool of the base client, adding only the headers.
            client = client.newBuilder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    // OkHttp rejects a null header value, so a missing token sends no header.
                    if (!isEmpty(token)) {
                        builder.header(TOKEN_HEADER, token);
                    }
                    if (!isEmpty(contentType)) {
                        builder.header("Content-Type", contentType);
                    }
                    return chain.proceed(builder.build());
                }
            }).build();
        }
        // Each call builds a new Retrofit and a new service, so callers can keep the service
        // instead of asking again.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(clazz);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Synchronized so that two first calls at the same moment cannot build two clients.
     */
    private synchronized OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .build();
        }
        return mOkHttpClient;
    }
}
