/*
 * Checks server status codes. 9999 opens a login dialog, 20000 passes silently, and any other code
 * shows errorStr as a toast. The one-argument check answers only whether the code is 9999. The
 * two-argument checks return false only for 9999, and the String overload parses the code first.
 * On 9999, loginOutTime shows the message and a dialog whose confirm starts LoginActivity and
 * finishes the activities held by ActivityCollector.
 */
package com.elvivia.product.utils;

import android.app.Activity;
import android.content.Intent;

import com.elvivia.product.MainActivity;
import com.elvivia.product.R;
import com.elvivia.product.app.ActivityCollector;
import com.elvivia.product.app.MyApplication;
import com.elvivia.product.view.activity.LoginActivity;
import com.elvivia.product.widget.HintDialog;

import java.util.LinkedList;

public class CheckCodeUtils {

    //登录过期或状态错误弹框
    private static synchronized void loginOutTime(final String errorStr) {
        // The method is synchronized on CheckCodeUtils, so overlapping 9999 responses enter it one
        // after another; each one still shows its own toast and dialog.
        ToastUtils.show(MyApplication.getInstance(), errorStr);
        LinkedList<Activity> activities = ActivityCollector.activities;
        Activity mainActivity = null;
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i) instanceof MainActivity) {
                mainActivity = activities.get(i);
            } else if (!(activities.get(i) instanceof MainActivity)) {
                mainActivity = activities.get(i);
            }
        }
        HintDialog d = new HintDialog(mainActivity, R.style.my_dialog,
                "\u8d26\u53f7\u767b\u5f55\u5931\u6548\u662f\u5426\u91cd\u65b0\u767b\u5f55\uff1f", "", "取消", "确定");
        d.setHintDialogOnClickListener(new HintDialog.HintDialogOnClickListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                Intent it = new Intent(MyApplication.getInstance().getApplicationContext(), LoginActivity.class);
                // The flag is required because the launch comes from the application context
                // rather than from an activity.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().getApplicationContext().startActivity(it);
                ActivityCollector.finishAll();
            }
        });
        d.show();
    }


    /**
     * Returns true only for 9999, the opposite sense of the two-argument overloads; every other
     * code, 20000 included, gives false.
     */
    public static boolean checkCode(int code) {
        boolean checkCode = false;
        switch (code) {
            case 9999:
                checkCode = true;
                break;
            case 20000:
                checkCode = false;
                break;
            default:
                checkCode = false;
                break;
        }
        return checkCode;
    }

    /**
     * Returns false only for 9999, after raising the login dialog. Any other code returns true,
     * and all but 20000 toast errorStr first; e.g. code 500 shows the message and still yields
     * true.
     */
    public static boolean checkCode(int code, String errorStr) {
        /**
         * 数据读取错误,或者请求失败的情况
         */
        boolean checkCode = true;
        //登录过期或状态错误
        switch (code) {
            case 9999:
                checkCode = false;
                loginOutTime(errorStr);
                break;
            case 20000:
                break;
            default:
                ToastUtils.show(MyApplication.getInstance(), errorStr);
                break;
        }
        return checkCode;
    }

    /**
     * A null or non-numeric code makes parseInt throw, leaving 0, which takes the default branch:
     * errorStr is toasted and true is returned.
     */
    public static boolean checkCode(String code, String errorStr) {
        /**
         * 数据读取错误,或者请求失败的情况
         */
        int parseInt = 0;
        try {
            parseInt = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return checkCode(parseInt, errorStr);
    }

}
