// Stand-in for the org.zendevex.artplayer video player library (not available here): its
// ExoPlayer engine, reduced to the state a player keeps; nothing is decoded or rendered.
package org.zendevex.artplayer.exo;

import android.content.Context;

/**
 * Playback engine set on MediaPlayerManager. Keeps the data source, playing and looping state.
 */
public class ExoPlayer {

    private Object dataSource;
    private boolean playing;
    private boolean looping;

    /**
     * The context is what a real engine is built from; the stand-in needs nothing from it.
     */
    public ExoPlayer(Context context) {
    }

    public void setDataSource(Object dataSource) {
        this.dataSource = dataSource;
    }

    public Object getDataSource() {
        return dataSource;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Stops playback and drops the data source.
     */
    public void release() {
        playing = false;
        dataSource = null;
    }
}
