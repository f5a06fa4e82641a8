// Stand-in for the org.zendevex.artplayer video player library (not available here): the player
// view, keeping its data source, window type, control panel and fullscreen link; it renders no
// video.
package org.zendevex.artplayer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.zendevex.artplayer.exo.ExoPlayer;
import org.zendevex.artplayer.ui.ControlPanel;

/**
 * A video surface with its control panel on top. Plays through the shared MediaPlayerManager.
 * A fullscreen view is a separate VideoView linked to the one it was opened from
 * (setParentVideoView) and laid over the activity's content.
 */
public class VideoView extends FrameLayout {

    public enum WindowType {
        NORMAL,
        FULLSCREEN
    }

    private Object dataSource;
    private Object data;
    private WindowType windowType = WindowType.NORMAL;
    private ControlPanel controlPanel;
    private VideoView parentVideoView;
    private int orientationBeforeFullscreen;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the URL to play in a normal (not fullscreen) window.
     */
    public void setUp(String url) {
        setUp(url, WindowType.NORMAL, null);
    }

    /**
     * @param dataSource what to play, usually the URL
     * @param windowType the window this view plays in
     * @param data       extra data carried along with the source, may be null
     */
    public void setUp(Object dataSource, WindowType windowType, Object data) {
        this.dataSource = dataSource;
        this.windowType = windowType;
        this.data = data;
    }

    public Object getDataSourceObject() {
        return dataSource;
    }

    public Object getData() {
        return data;
    }

    public WindowType getWindowType() {
        return windowType;
    }

    /**
     * Shows controlPanel on this view, taking it off the view that showed it before.
     */
    public void setControlPanel(ControlPanel controlPanel) {
        if (this.controlPanel != null && this.controlPanel != controlPanel && this.controlPanel.getParent() == this) {
            removeView(this.controlPanel);
        }
        this.controlPanel = controlPanel;
        if (controlPanel != null && controlPanel.getParent() != this) {
            if (controlPanel.getParent() instanceof ViewGroup) {
                ((ViewGroup) controlPanel.getParent()).removeView(controlPanel);
            }
            addView(controlPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public ControlPanel getControlPanel() {
        return controlPanel;
    }

    public void setParentVideoView(VideoView parentVideoView) {
        this.parentVideoView = parentVideoView;
    }

    public VideoView getParentVideoView() {
        return parentVideoView;
    }

    /**
     * Plays the data source through the manager's engine (an ExoPlayer is made if none is set),
     * with the manager's looping flag. Without a data source nothing plays.
     */
    public void start() {
        MediaPlayerManager manager = MediaPlayerManager.instance();
        if (manager.getMediaPlayer() == null) {
            manager.setMediaPlayer(new ExoPlayer(getContext()));
        }
        manager.setCurrentVideoView(this);
        if (dataSource == null) {
            return;
        }
        ExoPlayer player = manager.getMediaPlayer();
        player.setDataSource(dataSource);
        player.setLooping(manager.isLooping());
        player.start();
    }

    /**
     * Lays this view over the whole content of its activity, sets the requested orientation (an
     * ActivityInfo.SCREEN_ORIENTATION_* value) and makes it the manager's fullscreen view,
     * replacing one already shown. Playback continues on the shared engine.
     */
    public void startFullscreen(int orientation) {
        Activity activity = Utils.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        MediaPlayerManager manager = MediaPlayerManager.instance();
        VideoView shown = manager.getFullscreenVideoView();
        if (shown == this) {
            activity.setRequestedOrientation(orientation);
            return;
        }
        if (shown != null) {
            // The earlier fullscreen view goes away; the orientation to restore stays the one
            // from before it was opened.
            orientationBeforeFullscreen = shown.orientationBeforeFullscreen;
            shown.removeFromParent();
        } else {
            orientationBeforeFullscreen = activity.getRequestedOrientation();
        }
        windowType = WindowType.FULLSCREEN;
        removeFromParent();
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.setRequestedOrientation(orientation);
        manager.setFullscreenVideoView(this);
    }

    /**
     * Takes this fullscreen view off the screen and restores the orientation requested before
     * fullscreen. Does nothing unless this is the manager's fullscreen view.
     */
    public void exitFullscreen() {
        MediaPlayerManager manager = MediaPlayerManager.instance();
        if (manager.getFullscreenVideoView() != this) {
            return;
        }
        removeFromParent();
        manager.setFullscreenVideoView(null);
        Utils.setRequestedOrientation(getContext(), orientationBeforeFullscreen);
    }

    private void removeFromParent() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
