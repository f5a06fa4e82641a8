/*
 * Loading dialog that shows one line of text. initView looks up the tv_hint view and sets the
 * message from the three-argument constructor; the other constructors leave the message null, so
 * the text is empty.
 */
package com.elvivia.product.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import com.elvivia.product.R;
import com.elvivia.product.base.BaseDialog;

public class LoaderDialog extends BaseDialog {
    private String message;//弹框文字

    // 控件
    private TextView tv_hint;

    public LoaderDialog(Context context) {
        super(context);
    }

    public LoaderDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        this.message = message;
    }

    public LoaderDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LoaderDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public int getContentResId() {
        return R.layout.dialog_loader;
    }

    @Override
    public void initView() {
        // A tap outside still closes the dialog, even though the back key is swallowed below.
        setCanceledOnTouchOutside(true);
        tv_hint = findViewById(R.id.tv_hint);
        tv_hint.setText(message);

    }

    @Override
    public void initListener() {


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default Dialog handling never cancels the
        // dialog from it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
