package com.elvivia.product.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Base dialog: on first show it sets getContentResId as content, binds ButterKnife, then runs
 * initView and initListener. Subclass fields set in their constructors are ready by then.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content has to be set before ButterKnife.bind, which finds the bound views in it.
        setContentView(getContentResId());
        ButterKnife.bind(this);
        // initView runs before initListener, so listeners can use the views it has set up.
        initView();
        initListener();
    }

    public abstract int getContentResId();

    public abstract void initView();

    public abstract void initListener();
}
