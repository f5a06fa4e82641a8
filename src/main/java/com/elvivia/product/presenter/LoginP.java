/*
 * The presenter sends the login request through the Retrofit interface LoginR and reads the raw
 * response body. It turns the result into a single LoginView callback per response. The body must
 * be a JSON object with "success" and "msg". When success is false, the server's msg goes to
 * loginFailure. Otherwise the same text is parsed again by Gson into LoginData and passed to
 * loginSuccess. Read and parse errors become a fixed failure message.
 */
package com.elvivia.product.presenter;

import com.google.gson.Gson;
import com.elvivia.product.base.BasePresenter;
import com.elvivia.product.base.BaseResponseSubscriber;
import com.elvivia.product.model.LoginData;
import com.elvivia.product.retrofit.LoginR;
import com.elvivia.product.view.interfaces.LoginView;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class LoginP extends BasePresenter {
    /**
     * This is assigned only in initRetrofit, so login works only after that method has run.
     */
    private LoginR loginR;
    private LoginView loginView;

    public LoginP(LoginView mIBaseView) {
        super(mIBaseView);
        loginView = mIBaseView;
    }

    public void login(String name, String pass) {
        setSubscribe(loginR.login(name, pass), new BaseResponseSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody o) {
                String data = null;
                try {
                    // The body is read once into a String and then used for both the JSON check
                    // and the Gson mapping.
                    data = o.string();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // getBoolean and getString throw when "success" or "msg" is missing; the
                        // catch below then reports a failure.
                        boolean success = jsonObject.getBoolean("success");
                        String msg = jsonObject.getString("msg");
                        if (success==false){
                            loginView.loginFailure(msg);
                        }else {
                            Gson gson = new Gson();
                            // This parses the whole response again, not only a data field.
                            LoginData loginData = gson.fromJson(data, LoginData.class);
                            loginView.loginSuccess(loginData);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // JSON and Gson errors both end here with the same text as a read failure,
                        // so the view cannot tell them apart.
                        loginView.loginFailure("加载数据失败");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // This branch covers an IOException while reading the body stream.
                    loginView.loginFailure("加载数据失败");
                }

            }
        });
    }

    @Override
    protected void initRetrofit() {
        // The Retrofit service is created here from the base class helper getRetrofit.
        loginR = getRetrofit(LoginR.class);
    }
}
