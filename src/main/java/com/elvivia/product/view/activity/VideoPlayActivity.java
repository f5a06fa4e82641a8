/*
 * Plays the video whose address arrives in the "url" bundle entry, on a loop, through the shared
 * MediaPlayerManager instance with an ExoPlayer backend. The lifecycle overrides pause playback
 * when the screen is paused and let the player handle back presses first. Player and view are
 * released when the screen is destroyed.
 */
package com.elvivia.product.view.activity;

import butterknife.BindView;

import com.elvivia.product.R;
import com.elvivia.product.base.BaseActivity;
import com.elvivia.product.utils.StartActivityUtils;

import org.zendevex.artplayer.MediaPlayerManager;
import org.zendevex.artplayer.VideoView;
import org.zendevex.artplayer.exo.ExoPlayer;
import org.zendevex.artplayer.ui.ControlPanel;

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.video_particulars_play)
    VideoView videoParticularsPlay;

    @Override
    public int getContentResId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        String url = StartActivityUtils.getBundle(this).getString("url");

        videoParticularsPlay.setUp(url);
        videoParticularsPlay.setControlPanel(new ControlPanel(this));
        // The backend and looping are set on the shared manager before start, so they apply to
        // this playback.
        MediaPlayerManager.instance().setMediaPlayer(new ExoPlayer(this));
        MediaPlayerManager.instance().setLooping(true);
        videoParticularsPlay.start();

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        MediaPlayerManager.instance().pause();
    }


    @Override
    public void onBackPressed() {
        // When the manager reports that it handled the back press, the activity stays open.
        if (MediaPlayerManager.instance().backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaPlayerManager.instance().releasePlayerAndView(this);
    }



}
