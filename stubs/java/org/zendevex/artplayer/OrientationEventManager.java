// Stand-in for the org.zendevex.artplayer video player library (not available here): only the
// callback interface the app implements; the stand-in does no sensor tracking.
package org.zendevex.artplayer;

public class OrientationEventManager {

    /**
     * Told when the device turns to one of the three orientations while videoView is playing.
     */
    public interface OnOrientationChangeListener {
        void onOrientationLandscape(VideoView videoView);

        void onOrientationReverseLandscape(VideoView videoView);

        void onOrientationPortrait(VideoView videoView);
    }
}
