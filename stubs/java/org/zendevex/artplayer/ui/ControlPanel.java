// Stand-in for the org.zendevex.artplayer video player library (not available here): the control
// overlay of a VideoView, an empty layer here with no buttons.
package org.zendevex.artplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Overlay a VideoView shows above the video; VideoView.setControlPanel moves it between views.
 */
public class ControlPanel extends FrameLayout {

    public ControlPanel(Context context) {
        super(context);
    }

    public ControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
