// Stand-in for the org.zendevex.artplayer video player library (not available here): the shared
// manager holding the one player engine, its looping flag and the view it plays in.
package org.zendevex.artplayer;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import org.zendevex.artplayer.exo.ExoPlayer;

/**
 * Process-wide owner of the player engine. VideoView.start() plays through it; the fullscreen
 * VideoView, while one is shown, is tracked here so a back press can leave it.
 */
public class MediaPlayerManager {

    private static MediaPlayerManager instance;

    private ExoPlayer mediaPlayer;
    private boolean looping;
    private VideoView currentVideoView;
    private VideoView fullscreenVideoView;

    private MediaPlayerManager() {
    }

    public static synchronized MediaPlayerManager instance() {
        if (instance == null) {
            instance = new MediaPlayerManager();
        }
        return instance;
    }

    /**
     * Replaces the engine; a previous one is released.
     */
    public void setMediaPlayer(ExoPlayer mediaPlayer) {
        if (this.mediaPlayer != null && this.mediaPlayer != mediaPlayer) {
            this.mediaPlayer.release();
        }
        this.mediaPlayer = mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public ExoPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Kept across engines: applies to the current engine and to any set later.
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * The VideoView shown fullscreen, or null when none is.
     */
    public VideoView getFullscreenVideoView() {
        return fullscreenVideoView;
    }

    /**
     * Leaves fullscreen if a VideoView is shown fullscreen, handing its control panel back to the
     * view it was opened from. Returns true when it did so (the back press is consumed).
     */
    public boolean backPress() {
        VideoView fullVideoView = fullscreenVideoView;
        if (fullVideoView == null) {
            return false;
        }
        VideoView parentVideoView = fullVideoView.getParentVideoView();
        if (parentVideoView != null) {
            parentVideoView.setControlPanel(fullVideoView.getControlPanel());
        }
        fullVideoView.exitFullscreen();
        return true;
    }

    /**
     * Releases the engine and removes the fullscreen view when they belong to the activity of
     * context; does nothing when the player is playing in another activity's view.
     */
    public void releasePlayerAndView(Context context) {
        Activity activity = Utils.scanForActivity(context);
        if (currentVideoView != null && Utils.scanForActivity(currentVideoView.getContext()) != activity) {
            return;
        }
        if (fullscreenVideoView != null) {
            if (fullscreenVideoView.getParent() instanceof ViewGroup) {
                ((ViewGroup) fullscreenVideoView.getParent()).removeView(fullscreenVideoView);
            }
            fullscreenVideoView = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentVideoView = null;
    }

    void setCurrentVideoView(VideoView videoView) {
        currentVideoView = videoView;
    }

    void setFullscreenVideoView(VideoView videoView) {
        fullscreenVideoView = videoView;
    }
}
