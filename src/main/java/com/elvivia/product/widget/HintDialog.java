/*
 * Two-button confirmation dialog. The constructors store the title, message and button labels, and
 * initView copies them into the ButterKnife-bound TextViews, so it relies on those views already
 * being bound. A tap on either button notifies the optional HintDialogOnClickListener and then
 * dismisses the dialog. Defaults supply a title and both labels; only the six-argument
 * constructors replace them, and the boolean variant can hide the cancel button.
 */
package com.elvivia.product.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvivia.product.R;
import com.elvivia.product.base.BaseDialog;

public class HintDialog extends BaseDialog {
    @BindView(R.id.tv_hint_title)
    TextView tvHintTitle;
    @BindView(R.id.tv_hint_content)
    TextView tvHintContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private HintDialogOnClickListener listener;

    private String hintTitle = "提示";                  //标题
    /**
     * Null unless a six-argument constructor sets it, so dialogs built with the shorter
     * constructors show no message line.
     */
    private String hintContent;                         //内容
    private String hintCancel = "取消";                 //左按钮内容
    private String hintConfirm = "确定";                //右按钮内容

    private boolean hideCancel;//是否隐藏左边按钮

    public HintDialog(Context context) {
        super(context);
    }

    public HintDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * A null or empty title here hides the title view, and a null label leaves its button without
     * text.
     */
    public HintDialog(Context context, int themeResId, String hintTitle, String hintContent, String hintCancel, String hintConfirm) {
        super(context, themeResId);
        this.hintTitle = hintTitle;
        this.hintContent = hintContent;
        this.hintCancel = hintCancel;
        this.hintConfirm = hintConfirm;
    }

    /**
     * The cancel label keeps its default in this variant, and passing true for hideCancel removes
     * that button from the layout.
     */
    public HintDialog(Context context, int themeResId, String hintTitle, String hintContent, boolean hideCancel, String hintConfirm) {
        super(context, themeResId);
        this.hintTitle = hintTitle;
        this.hintContent = hintContent;
        this.hintConfirm = hintConfirm;
        this.hideCancel = hideCancel;
    }

    public HintDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public int getContentResId() {
        return R.layout.dialog_hint;
    }

    @Override
    public void initView() {
        // Empty text hides the view rather than leaving a blank gap, and nothing in this method
        // sets these views back to VISIBLE.
        if (TextUtils.isEmpty(hintContent)) {
            tvHintContent.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(hintTitle)) {
            tvHintTitle.setVisibility(View.GONE);
        }
        tvHintTitle.setText(hintTitle);
        tvHintContent.setText(hintContent);
        tvCancel.setText(hintCancel);
        tvConfirm.setText(hintConfirm);
        tvCancel.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initListener() {
    }

    /**
     * The listener runs before dismiss, so it is called while the dialog is still showing; with no
     * listener set, a tap only dismisses.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.cancel();
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                if (listener != null) {
                    listener.confirm();
                }
                dismiss();
                break;
        }
    }

    public void setHintDialogOnClickListener(HintDialogOnClickListener listener) {
        this.listener = listener;
    }

    public interface HintDialogOnClickListener {
        void cancel();

        void confirm();
    }
}
