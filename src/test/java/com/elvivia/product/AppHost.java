package com.elvivia.product;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvivia.product.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way its host (the launcher) does: the launcher activity, then each screen it
 * opens, printing which screen is up and the texts it shows. Not part of the test suite; the README
 * gives the command (mvn test -Dtest=AppHost, with shop.homepage pointing at the stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void launch() throws Exception {
        Activity activity = Robolectric.setupActivity(SplashActivity.class);
        Intent next;
        // Follows each activity the current one starts until one starts nothing, so the screen
        // printed is the last one reached.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            // Loads the next class by the name in the started intent and builds it with that same
            // intent, so its extras arrive as they were sent.
            activity = Robolectric.buildActivity(activity.getClass().getClassLoader()
                    .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Hidden or gone views are skipped along with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println("  " + view.getClass().getSimpleName() + ": " + text.getText()
                    + (text.getHint() != null ? " (" + text.getHint() + ")" : ""));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
