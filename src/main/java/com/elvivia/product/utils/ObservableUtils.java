package com.elvivia.product.utils;

import com.elvivia.product.base.BaseResponseSubscriber;
import com.elvivia.product.base.IBaseView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a request on the IO scheduler, delivers it on the main thread and ties it to the view's
 * lifecycle, so a closed screen gets no callback.
 */
public class ObservableUtils {

    public static <T> void setSubscribe(IBaseView view, Observable<T> observable, BaseResponseSubscriber<T> subscriber) {
        // Lets the subscriber show/hide the progress dialog and unsubscribe when it is cancelled.
        subscriber.setIBaseView(view);
        // subscribeOn runs the request on an IO thread. observeOn moves every callback to the main
        // thread, so the subscriber may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.<T>bind())
                .subscribe(subscriber);
    }
}
