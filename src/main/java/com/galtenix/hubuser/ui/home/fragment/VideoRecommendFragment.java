package com.galtenix.hubuser.ui.home.fragment;

import com.galtenix.hubuser.base.BaseFragment;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Base of the video feed fragments: holds the one player the subclass creates and moves between
 * pages. Pausing and resuming are driven by the host; the player is released when the fragment
 * is destroyed.
 */
public abstract class VideoRecommendFragment<T extends VideoView> extends BaseFragment {

    protected T mVideoView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }
}
