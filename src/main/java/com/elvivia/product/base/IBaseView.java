/*
 * The contract that presenters and subscribers use to reach a screen: a lifecycle transformer for
 * streams, a cancellable progress dialog, and toasts.
 */
package com.elvivia.product.base;

import android.content.DialogInterface;

import com.trello.rxlifecycle.LifecycleTransformer;

public interface IBaseView {
    <T> LifecycleTransformer<T> bind();

    void showProgress(boolean show, String title);

    void showProgress(String title);

    void showProgress();

    void setProgressCancelListener(DialogInterface.OnCancelListener listener);

    void hideProgress();

    void showToast(String msg);
}
