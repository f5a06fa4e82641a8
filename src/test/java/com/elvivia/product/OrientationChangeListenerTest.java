/*
 * Checks that OrientationChangeListener moves VideoPlayActivity's playing VideoView into a
 * fullscreen copy on either landscape side, and back when turned to portrait. turn asserts that
 * the fullscreen view is registered with MediaPlayerManager and keeps the original as its parent
 * video. It must share the same data source and control panel, sit in the content view, and
 * request sensor landscape. Portrait must unregister and detach the copy, return the control panel
 * and clear the requested orientation.
 */
package com.elvivia.product;

import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import com.elvivia.product.config.UIHelper;
import com.elvivia.product.view.activity.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.zendevex.artplayer.MediaPlayerManager;
import org.zendevex.artplayer.OrientationChangeListener;
import org.zendevex.artplayer.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrientationChangeListenerTest {
    /**
     * Compared as the data source the fullscreen copy must carry over from the page's view.
     */
    private static final String URL = "http://example.invalid/video.mp4";

    /** Turns the playing view of VideoPlayActivity to a landscape side and back to portrait. */
    private static void turn(VideoPlayActivity activity, boolean reverse, int landscapeOrientation) {
        VideoView video = activity.findViewById(R.id.video_particulars_play);
        OrientationChangeListener listener = new OrientationChangeListener();
        if (reverse) {
            listener.onOrientationReverseLandscape(video);
        } else {
            listener.onOrientationLandscape(video);
        }
        VideoView full = MediaPlayerManager.instance().getFullscreenVideoView();
        assertSame(video, full.getParentVideoView());
        assertEquals(VideoView.WindowType.FULLSCREEN, full.getWindowType());
        assertEquals(URL, full.getDataSourceObject());
        assertSame(video.getControlPanel(), full.getControlPanel());
        // The one control panel moves between views: its parent is the fullscreen view here and
        // the original view after portrait.
        assertSame(full, full.getControlPanel().getParent());
        assertSame(activity.findViewById(android.R.id.content), full.getParent());
        assertEquals(landscapeOrientation, activity.getRequestedOrientation());

        listener.onOrientationPortrait(full);
        assertNull(MediaPlayerManager.instance().getFullscreenVideoView());
        assertSame(video, video.getControlPanel().getParent());
        assertNull(full.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void landscapeOpensFullscreenAndPortraitHandsBack() {
        UIHelper.toVideoPlayActivity(RuntimeEnvironment.getApplication(), URL);
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        turn(controller.get(), false, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // Both landscape sides are expected to request SENSOR_LANDSCAPE, and the second turn shows
        // a completed first turn can be repeated.
        turn(controller.get(), true, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // Runs the rest of the lifecycle so the activity is torn down after the turns.
        controller.pause().stop().destroy();
    }
}
