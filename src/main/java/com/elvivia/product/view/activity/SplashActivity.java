package com.elvivia.product.view.activity;

import com.elvivia.product.R;
import com.elvivia.product.base.BaseActivity;
import com.elvivia.product.utils.StartActivityUtils;

/**
 * Launcher screen: opens the login screen and closes itself, so Back from login leaves the app.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int getContentResId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // UIHelper has no login entry, so the screen is opened directly.
        StartActivityUtils.startActivity(this, LoginActivity.class);
        // Finished right after the start call, so Back never returns to the splash; it has no
        // other work to wait for.
        finish();
    }

    @Override
    public void initListener() {

    }
}
