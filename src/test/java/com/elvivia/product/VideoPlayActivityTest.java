/*
 * Follows a product video from the detail screen into VideoPlayActivity, checking the shared
 * player singleton at each lifecycle step. The test logs in, opens the detail screen for one
 * product and taps its video to get the intent carrying the URL. It then drives the play screen
 * through pause, resume, fullscreen, two back presses and destroy. The order matters: the same
 * player object is checked throughout, until destroy releases it.
 */
package com.elvivia.product;

import android.content.Intent;
import android.os.Bundle;

import com.elvivia.product.view.activity.ProductDetailActivity;
import com.elvivia.product.view.activity.VideoPlayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zendevex.artplayer.MediaPlayerManager;
import org.zendevex.artplayer.OrientationChangeListener;
import org.zendevex.artplayer.VideoView;
import org.zendevex.artplayer.exo.ExoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class VideoPlayActivityTest {
    @Rule
    public ShopBackend backend = new ShopBackend();

    @Test
    public void videoSectionPlaysLoopingPausesLeavesFullscreenOnBackAndReleases() throws Exception {
        // The login stores a token, so the detail screen's requests are answered.
        backend.login();
        Bundle bundle = new Bundle();
        // PId and Id, packed under BUNDLE_TAG, pick the product whose data the detail screen
        // loads.
        bundle.putString("PId", "11");
        bundle.putString("Id", "111");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("BUNDLE_TAG", bundle)).setup().get();
        // The video view exists only once the detail data has loaded.
        ShopBackend.idleUntil(() -> detail.findViewById(R.id.image_video) != null);
        ShopBackend.click(detail.findViewById(R.id.image_video));
        Intent next = shadowOf(detail).getNextStartedActivity();
        String url = next.getBundleExtra("BUNDLE_TAG").getString("url");
        assertTrue(url, url.endsWith("/video/m300.mp4"));

        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, next).setup();
        // The player is read from the MediaPlayerManager singleton, not from the activity.
        ExoPlayer player = MediaPlayerManager.instance().getMediaPlayer();
        assertEquals(url, player.getDataSource());
        // Setup alone starts playback with looping on, and pausing the activity pauses the player.
        assertTrue(player.isPlaying() && player.isLooping());
        controller.pause();
        assertFalse(player.isPlaying());
        controller.resume();

        // turning the device to landscape opens fullscreen; back leaves it before leaving the screen
        VideoPlayActivity activity = controller.get();
        // Calls the orientation listener directly, the way a turn to landscape would.
        new OrientationChangeListener().onOrientationLandscape(activity.findViewById(R.id.video_particulars_play));
        assertEquals(VideoView.WindowType.FULLSCREEN, MediaPlayerManager.instance().getFullscreenVideoView().getWindowType());
        // The first back press only leaves fullscreen and keeps the screen open, and the second
        // one finishes it.
        activity.onBackPressed();
        assertNull(MediaPlayerManager.instance().getFullscreenVideoView());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // Destroying the screen clears the manager's player, and the old player object loses its
        // data source.
        controller.destroy();
        assertNull(MediaPlayerManager.instance().getMediaPlayer());
        assertNull(player.getDataSource());
    }
}
