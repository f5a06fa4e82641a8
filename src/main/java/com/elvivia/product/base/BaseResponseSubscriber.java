/*
 * Base RxJava subscriber for network calls; subclasses supply onNext. When built with the dialog
 * flag and given a view, it shows the view's progress dialog on start and hides it on completion
 * or error. setIBaseView makes cancelling that dialog unsubscribe this subscriber. On an HTTP
 * error it parses the JSON error body and passes its code and msg to CheckCodeUtils, falling back
 * to a generic failure toast if the body cannot be read or parsed.
 */
package com.elvivia.product.base;

import android.content.DialogInterface;

import com.elvivia.product.app.MyApplication;
import com.elvivia.product.utils.CheckCodeUtils;
import com.elvivia.product.utils.LogUtils;
import com.elvivia.product.utils.ToastUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class BaseResponseSubscriber<T> extends Subscriber<T> {

    private IBaseView mIBaseView;

    /**
     * Defaults to false, so the no-argument constructor never shows a dialog.
     */
    private boolean isShowDialog;

    public BaseResponseSubscriber() {
    }

    public BaseResponseSubscriber(boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
    }


    public void setIBaseView(IBaseView baseView) {
        this.mIBaseView = baseView;
        // A null view throws here. Cancelling the dialog unsubscribes and drops the pending
        // result; in BaseActivity this listener attaches only if the dialog already exists.
        mIBaseView.setProgressCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                BaseResponseSubscriber.this.unsubscribe();
            }
        });
    }

    @Override
    public void onStart() {
        // setIBaseView must run before subscribing, since onStart fires at subscription time.
        if (mIBaseView != null && isShowDialog) {
            mIBaseView.showProgress();
        }
    }

    @Override
    public void onCompleted() {
        if (mIBaseView != null && isShowDialog) {
            mIBaseView.hideProgress();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is hidden first, so it closes even if the body parsing below fails.
        if (mIBaseView != null && isShowDialog) {
            mIBaseView.hideProgress();
        }
        if (e != null) {
            LogUtils.i(e.toString());
            // Other error types are only logged.
            if (e instanceof HttpException) {             //HTTP错误
                ResponseBody responseBody = ((HttpException) e).response().errorBody();
                if (responseBody != null) {
                    try {
                        // An OkHttp body can be read only once, so it is read into a string here.
                        String data = responseBody.string();
                        JSONObject jsonObject = new JSONObject(data);
                        // getString throws when a key is missing; a body like {"msg":"x"} ends in
                        // the catch and shows the toast.
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        CheckCodeUtils.checkCode(code, msg);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ToastUtils.show(MyApplication.getInstance(), "加载数据失败");
                    }
                }
            }
        }
    }
}
