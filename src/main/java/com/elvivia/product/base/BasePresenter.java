/*
 * Base for presenters that keep the view they serve and get API service objects from the shared
 * RetrofitManager. The constructor stores the view and then calls initRetrofit, where subclasses
 * build their services. That call runs before the subclass constructor body, so subclass fields
 * assigned there or in initializers are still unset inside initRetrofit.
 */
package com.elvivia.product.base;

import com.elvivia.product.app.RetrofitManager;
import com.elvivia.product.utils.ObservableUtils;

import rx.Observable;

public abstract class BasePresenter {

    private IBaseView mIBaseView;

    public BasePresenter(IBaseView iBaseView) {
        this.mIBaseView = iBaseView;
        initRetrofit();
    }

    protected abstract void initRetrofit();

    protected <T> T getRetrofit(Class<T> clazz) {
        return RetrofitManager.INSTANCE.getRetrofit(clazz);
    }

    protected <T> T getRetrofit(Class<T> clazz, String token) {
        return RetrofitManager.INSTANCE.getRetrofit(clazz, token);
    }

    protected <T> T getRetrofit(Class<T> clazz, String access_token, String Content_Type) {
        return RetrofitManager.INSTANCE.getRetrofit(clazz, access_token, Content_Type);
    }

    protected <T> T getRetrofit(String baseUrl, Class<T> clazz) {
        return RetrofitManager.INSTANCE.getRetrofit(baseUrl, clazz);
    }

    /**
     * Hands the stored view, the stream and the subscriber to ObservableUtils, which subscribes
     * them.
     */
    protected <T> void setSubscribe(Observable<T> observable, BaseResponseSubscriber<T> subscriber) {
        ObservableUtils.setSubscribe(mIBaseView, observable, subscriber);
    }
}
