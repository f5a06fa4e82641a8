package com.elvivia.product.app;

import android.app.Application;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * Application class named in the manifest: keeps the single instance, holds the login token that
 * LoginActivity stores and the presenters send, and turns on Logger output for LogUtils.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * 登录后服务器返回的token，未登录时为null
     */
    private String token;

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Logger keeps its adapters in a static list; clearing first keeps a second onCreate in
        // the same process (tests) from printing every line twice.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    public String getToken() {
        return token;
    }

    /**
     * Pass null to forget the login. RetrofitManager sends no token header for a null or empty
     * token.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
