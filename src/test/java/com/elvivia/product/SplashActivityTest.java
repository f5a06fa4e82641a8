/*
 * Checks that the launcher screen hands over straight to the login screen and finishes itself, and
 * that the login screen it opens shows the version label.
 */
package com.elvivia.product;

import android.content.Intent;
import android.widget.TextView;

import com.elvivia.product.view.activity.LoginActivity;
import com.elvivia.product.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherOpensLoginWithItsVersion() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The splash starts LoginActivity during setup, with no wait, and finishes at once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The login screen is built from the intent the splash started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("V1.0", ((TextView) login.findViewById(R.id.tv_version)).getText().toString());
    }
}
