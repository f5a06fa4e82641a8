/*
 * Checks that the register and forgot-password links on the login screen both open the same
 * activity, each titled for its own case, and that its close button finishes it. Each screen is
 * reached the way a user would reach it, through the intent the login screen starts.
 */
package com.elvivia.product;

import android.view.View;
import android.widget.TextView;

import com.elvivia.product.view.activity.LoginActivity;
import com.elvivia.product.view.activity.RegistAndForgetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistAndForgetActivityTest {

    /** Taps a LoginActivity link and opens the screen it starts. */
    private static RegistAndForgetActivity openFromLogin(int linkId) {
        // Each call builds a fresh LoginActivity, so the two links in the test never share a
        // screen.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ShopBackend.click(login.findViewById(linkId));
        // Building from the intent LoginActivity started passes its extras, which choose which
        // case the screen shows.
        return Robolectric.buildActivity(RegistAndForgetActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /**
     * Besides the title, checks the login link text and whether the SMS-code row shows, which is
     * what separates the two cases.
     */
    private static void assertScreen(RegistAndForgetActivity activity, String title, int smsRow) {
        TextView tvTitle = activity.findViewById(R.id.tv_title);
        assertEquals(View.VISIBLE, tvTitle.getVisibility());
        assertEquals(title, tvTitle.getText().toString());
        assertEquals("登录", ((TextView) activity.findViewById(R.id.tv_login)).getText().toString());
        assertEquals(smsRow, activity.findViewById(R.id.real_send_sms).getVisibility());
    }

    @Test
    public void registerAndForgotShowTheirTitleAndFinishCloses() {
        // Registering hides the SMS row, while the forgot-password case below shows it.
        assertScreen(openFromLogin(R.id.tv_regist), "注册", View.GONE);
        RegistAndForgetActivity forget = openFromLogin(R.id.tv_forget);
        assertScreen(forget, "忘记密码", View.VISIBLE);
        ShopBackend.click(forget.findViewById(R.id.image_finish));
        assertTrue(forget.isFinishing());
    }
}
