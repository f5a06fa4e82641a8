package com.elvivia.product.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Tracks the open screens: BaseActivity adds itself in onCreate and removes itself in onDestroy,
 * so finishAll can close every screen (re-login after the token has expired).
 */
public class ActivityCollector {

    public static LinkedList<Activity> activities = new LinkedList<>();

    public static void addActivity(Activity activity) {
        // Null is ignored, and the contains check keeps an activity from being listed twice.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked activity that is not already finishing. Each one leaves the list in
     * its own onDestroy, so the loop runs over a copy.
     */
    public static void finishAll() {
        List<Activity> copy = new ArrayList<>(activities);
        for (Activity activity : copy) {
            // Activities that are already finishing are skipped, so finish is not called on them
            // again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
