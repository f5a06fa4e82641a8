/*
 * Screen with phone, password and check-code fields whose title depends on the "type" bundle
 * value. "regist" shows the registration title; any other value shows the forgotten-password title
 * and reveals the real_send_sms row. Tapping the back image closes the screen.
 */
package com.elvivia.product.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvivia.product.R;
import com.elvivia.product.base.BaseActivity;
import com.elvivia.product.utils.StartActivityUtils;

public class RegistAndForgetActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.image_icon_phone)
    ImageView imageIconPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.image_icon_pass)
    ImageView imageIconPass;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.image_icon_check)
    ImageView imageIconCheck;
    @BindView(R.id.et_check)
    EditText etCheck;
    @BindView(R.id.bt_send_yzm)
    TextView btSendYzm;
    @BindView(R.id.image_finish)
    ImageView imageFinish;
    @BindView(R.id.real_send_sms)
    RelativeLayout real_send_sms;


    @Override
    public int getContentResId() {
        return R.layout.activity_regist_and_forget;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        // The bundle must carry a "type" string, because equals is called on it directly.
        String type = StartActivityUtils.getBundle(this).getString("type");
        tvTitle.setVisibility(View.VISIBLE);

        if (type.equals("regist")) {
            tvTitle.setText("注册");
            tvLogin.setText("登录");
        } else {
            // The send-SMS row is made visible only in this branch; the registration variant
            // leaves it as the layout defines it.
            real_send_sms.setVisibility(View.VISIBLE);
            tvTitle.setText("忘记密码");
            tvLogin.setText("登录");
        }

    }

    @Override
    public void initListener() {

    }

    /**
     * image_finish closes the screen; any other bound id, including tv_login, reaches the default
     * branch and leaves the screen open.
     */
    @OnClick({R.id.tv_login, R.id.image_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_finish:
                finish();
                break;
            default:
                break;
        }
    }
}
