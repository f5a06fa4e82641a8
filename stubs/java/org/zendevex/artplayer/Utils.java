// Stand-in for the org.zendevex.artplayer video player library (not available here): its helper
// for reaching the activity behind a view's context.
package org.zendevex.artplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class Utils {

    /**
     * Returns the activity context wraps, or null if there is none.
     */
    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Sets the requested orientation (an ActivityInfo.SCREEN_ORIENTATION_* value) of the activity
     * behind context; does nothing without one.
     */
    public static void setRequestedOrientation(Context context, int orientation) {
        Activity activity = scanForActivity(context);
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }
}
