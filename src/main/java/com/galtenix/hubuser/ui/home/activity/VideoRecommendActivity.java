package com.galtenix.hubuser.ui.home.activity;

import com.galtenix.hubuser.base.BaseActivity;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Base of the full-screen video activities: holds the one player the subclass creates, plays,
 * pauses and releases itself.
 */
public abstract class VideoRecommendActivity<T extends VideoView> extends BaseActivity {

    protected T mVideoView;
}
