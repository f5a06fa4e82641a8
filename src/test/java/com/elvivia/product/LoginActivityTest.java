package com.elvivia.product;

import android.content.Intent;
import android.widget.EditText;

import com.elvivia.product.app.MyApplication;
import com.elvivia.product.view.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public ShopBackend backend = new ShopBackend();

    private LoginActivity login(String user, String pass) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(user);
        ((EditText) activity.findViewById(R.id.et_pass)).setText(pass);
        ShopBackend.click(activity.findViewById(R.id.tv_login));
        return activity;
    }

    @Test
    public void rightPasswordStoresTokenAndOpensMain() throws Exception {
        final LoginActivity activity = login(ShopBackend.USER, ShopBackend.PASSWORD);
        final Intent[] next = new Intent[1];
        // The start only follows the server reply, so the test polls for it. The array holds the
        // result because a lambda cannot assign to a local variable.
        ShopBackend.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // A successful login is expected to store a 32-character token.
        assertEquals(32, MyApplication.getInstance().getToken().length());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        login(ShopBackend.USER, "wrong");
        ShopBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The expected message is fetched from the backend for the same wrong password instead of
        // being written into the test.
        String msg = backend.post("account/login", null, "username=sales&password=wrong").getString("msg");
        assertEquals(msg, ShadowToast.getTextOfLatestToast());
        assertNull(MyApplication.getInstance().getToken());
    }

    @Test
    public void replyWithoutSuccessOrMsgShowsAFailure() throws Exception {
        // A reply with a code but no success flag and no msg must fall back to the generic failure
        // text.
        backend.answerAllWith("{\"code\":20000}");
        login(ShopBackend.USER, ShopBackend.PASSWORD);
        ShopBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("加载数据失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsShowOwnToastAndSendNothing() {
        // Empty fields are checked before any request, so the toast is already there without
        // idling.
        LoginActivity activity = login("", "x");
        assertEquals("用户名不可为空", ShadowToast.getTextOfLatestToast());
        login(ShopBackend.USER, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
