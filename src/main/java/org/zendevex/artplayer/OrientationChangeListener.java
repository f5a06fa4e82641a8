/*
 * Handles device rotation for a VideoView. Either landscape direction builds a new fullscreen
 * VideoView that points back to the original as its parent and reuses its control panel, data
 * source and data. Portrait hands the panel back to the parent and leaves fullscreen.
 */
package org.zendevex.artplayer;

import android.content.pm.ActivityInfo;

public class OrientationChangeListener implements OrientationEventManager.OnOrientationChangeListener {

    @Override
    public void onOrientationLandscape(VideoView videoView) {
        VideoView fullVideoView = new VideoView(videoView.getContext());
        fullVideoView.setParentVideoView(videoView);
        fullVideoView.setControlPanel(videoView.getControlPanel());
        fullVideoView.setUp(videoView.getDataSourceObject(), VideoView.WindowType.FULLSCREEN, videoView.getData());
        fullVideoView.startFullscreen(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public void onOrientationReverseLandscape(VideoView videoView) {
        VideoView fullVideoView = new VideoView(videoView.getContext());
        fullVideoView.setParentVideoView(videoView);
        fullVideoView.setUp(videoView.getDataSourceObject(), VideoView.WindowType.FULLSCREEN, videoView.getData());
        fullVideoView.setControlPanel(videoView.getControlPanel());
        fullVideoView.startFullscreen(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        // After fullscreen starts in reverse landscape, the requested orientation switches to
        // sensor landscape, so later turns between the two landscape sides follow the sensor.
        Utils.setRequestedOrientation(videoView.getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public void onOrientationPortrait(VideoView videoView) {
        VideoView parentVideoView = videoView.getParentVideoView();
        // A view without a parent skips the panel handoff and only exits fullscreen.
        if (parentVideoView != null) {
            parentVideoView.setControlPanel(videoView.getControlPanel());
        }
        videoView.exitFullscreen();
    }
}
