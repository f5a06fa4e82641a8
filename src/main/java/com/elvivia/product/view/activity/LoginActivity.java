/*
 * Provides the login screen: it binds its views, creates a LoginP presenter with itself as the
 * LoginView, and shows the app version label. A login click checks that both fields are non-empty
 * and hands them to the presenter. The presenter answers through loginSuccess or loginFailure. A
 * result whose success flag is set stores the token in the MyApplication singleton and opens the
 * main screen. initView only logs display metrics.
 */
package com.elvivia.product.view.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvivia.product.R;
import com.elvivia.product.app.MyApplication;
import com.elvivia.product.base.BaseActivity;
import com.elvivia.product.config.UIHelper;
import com.elvivia.product.model.LoginData;
import com.elvivia.product.presenter.LoginP;
import com.elvivia.product.utils.ToastUtils;
import com.elvivia.product.view.interfaces.LoginView;

public class LoginActivity extends BaseActivity implements LoginView {

    @BindView(R.id.image_icon_phone)
    ImageView imageIconPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.image_icon_pass)
    ImageView imageIconPass;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.view_blck)
    View viewBlck;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_version)
    TextView tv_version;
    /**
     * Created in initPresenter; onViewClicked calls it for a login click, so that setup must run
     * before any click.
     */
    LoginP loginP;

    @Override
    public int getContentResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its LoginView, so its results come back through
        // loginSuccess and loginFailure below.
        loginP = new LoginP(LoginActivity.this);
        // When the package lookup fails the version name is an empty string and the label reads
        // just "V".
        String appVersionName = getAppVersionName(this);
        // tv_version must already be bound when this runs, because the label is set here rather
        // than in initView.
        tv_version.setText("V"+appVersionName);
    }

    @Override
    public void initView() {
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;//屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi; //屏幕密度dpi（120 / 160 / 240）
        // Pixels divided by density, truncated to int; for example 1080 px at density 3.0 gives
        // 360 dp.
        int screenWidth = (int) (width / density);  //屏幕宽度(dp)
        int screenHeight = (int) (height / density);//屏幕高度(dp)
        Log.d("jll", "屏幕宽度（像素）：" + width);
        Log.d("jll", "屏幕高度（像素）：" + height);
        Log.d("jll", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Log.d("jll", "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);

        Log.d("jll", "屏幕宽度（dp）：" + screenWidth);
        Log.d("jll", "屏幕高度（dp）：" + screenHeight);
    }

    /**
     * Reads the version name of this app's own package with flags 0. On NameNotFoundException it
     * prints the trace and returns the initial empty string. The version code is only printed,
     * never returned.
     */
    public static String getAppVersionName(Context ctx) {
        String versionName = ""; // 名称
        PackageManager pm = ctx.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionName = pi.versionName;
            int versionCode = pi.versionCode;
            System.out.println(versionCode + " " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    @Override
    public void initListener() {

    }

    @OnClick({R.id.tv_login, R.id.tv_regist, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // The text is taken as typed, with no trimming, so a field holding only spaces
                // passes the emptiness checks below.
                String name = etPhone.getText().toString();
                String pass = etPass.getText().toString();
                // Each break leaves the switch without calling the presenter; the username is
                // checked first, so with both fields empty only its toast appears.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(LoginActivity.this, "用户名不可为空");
                    break;
                }
                if (TextUtils.isEmpty(pass)) {
                    ToastUtils.show(LoginActivity.this, "请输入密码");
                    break;
                }
                loginP.login(name, pass);
                break;
            case R.id.tv_regist:
                UIHelper.toRegistActivity(this);
                break;
            case R.id.tv_forget:
                UIHelper.toForgetActivity(this);
                break;
        }
    }

    @Override
    public void loginSuccess(LoginData loginData) {
        // This is also reached when the server rejects the login, so the isSuccess flag decides
        // between storing the token and showing the message.
        if (loginData.isSuccess()) {
            // The token is stored before navigating, so the next screen can read it from the
            // application singleton.
            MyApplication.getInstance().setToken(loginData.getData().getToken());
            UIHelper.toMainActivity(this);
        } else {
            // Concatenating with "" turns a null message into the text "null" instead of passing
            // null to the toast.
            ToastUtils.show(LoginActivity.this, "" + loginData.getMsg());
        }
        Log.i("jll", " loginData" + loginData.toString());
    }

    @Override
    public void loginFailure(String msg) {
        // Shows whatever message the presenter supplies for a failed request.
        ToastUtils.show(LoginActivity.this, msg);
    }
}
