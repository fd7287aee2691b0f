/*
 * Shows a single video, fetched by id, looping full screen under a TikTok-style controller with
 * the author's avatar, name, text and address around it. initActivityData reads the id from the
 * launching intent, asks VideoDetailsPresenter for the data and builds the player. The
 * VideoDetailsView callbacks below then fill the text, icons and visibility, start playback and
 * bind the share, comment and avatar buttons to the loaded item. An UpVideoEvent or a retry
 * repeats the same request with the stored id. The player follows resume, pause and destroy, and
 * the EventBus registration made in initActivityData is undone in onDestroy.
 */
package com.galtenix.hubuser.ui.user.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galtenix.hubuser.R;
import com.galtenix.hubuser.ui.home.activity.UserDetailsActivity;
import com.galtenix.hubuser.ui.home.activity.VideoRecommendActivity;
import com.galtenix.hubuser.ui.home.dialog.DownloaderFileDialog;
import com.galtenix.hubuser.ui.home.dialog.HomeCommentDialog;
import com.galtenix.hubuser.ui.home.dialog.ShareBean;
import com.galtenix.hubuser.ui.home.dialog.ShareDialog;
import com.galtenix.hubuser.ui.home.event.UpLikeEvent;
import com.galtenix.hubuser.ui.home.event.UpVideoEvent;
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem;
import com.galtenix.hubuser.ui.user.mvp.presenter.VideoDetailsPresenter;
import com.galtenix.hubuser.ui.user.mvp.view.VideoDetailsView;
import com.galtenix.hubuser.utils.img.ImageLoad;
import com.galtenix.hubuser.utils.other.To;

import controller.TikTokController;
import controller.TikTokView;

import douyin.TikTokRenderViewFactory;
import douyin.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Implements the view contract plus the retry, comment and share callbacks, so the presenter and
 * the dialogs can be handed this activity directly.
 */
public class VideoDetailsActivity extends VideoRecommendActivity<VideoView> implements VideoDetailsView, To.RetryCallBack, HomeCommentDialog.HomeCommentCall, ShareDialog.ShareCall {

    private TextView add_video_btn;
    private TikTokView tiktok_View;
    private TikTokController mController;

    private RoundedImageView user_pic;
    private TextView share_btn, comment_btn;
    private ImageView return_view, likes_view, follow_btn;
    private TextView video_title, content_text, address_text;
    private FrameLayout content_layout;
    private RelativeLayout errorLayout;

    private String videoId;
    private VideoDetailsPresenter presenter;
    /**
     * One ShareDialog lives as long as the activity and is refilled on every share tap, while the
     * comment and download dialogs are created anew each time.
     */
    private ShareDialog shareDialog = new ShareDialog();


    /**
     * Looks up each view once; on this screen the add-video button is hidden and the back arrow is
     * shown, and clickListener makes that arrow finish the activity.
     */
    @Override
    protected void setActivityTitle() {
        user_pic = findViewById(R.id.user_pic);
        share_btn = findViewById(R.id.share_btn);
        return_view = findViewById(R.id.return_view);
        likes_view = findViewById(R.id.likes_view);
        follow_btn = findViewById(R.id.follow_view);
        comment_btn = findViewById(R.id.comment_btn);
        tiktok_View = findViewById(R.id.tiktok_View);
        errorLayout = findViewById(R.id.errorLayout);
        video_title = findViewById(R.id.video_title);
        content_text = findViewById(R.id.content_text);
        address_text = findViewById(R.id.address_text);
        add_video_btn = findViewById(R.id.add_video_btn);
        content_layout = findViewById(R.id.content_layout);
        add_video_btn.setVisibility(View.GONE);
        return_view.setVisibility(View.VISIBLE);
    }


    @Subscribe
    public void getUpLikeEvent(UpLikeEvent event) {

    }

    @Override
    protected void initActivityData() {
        EventBus.getDefault().register(this);
        // The id comes from the "str" extra and is kept so that refresh and retry can repeat the
        // same request.
        videoId = getIntent().getStringExtra("str");
        presenter = new VideoDetailsPresenter(this, this, this);
        presenter.getVideoDetailsDataApi(videoId);
        initVideoDataView();
    }


    /**
     * 初始化一个播放控件
     */
    private void initVideoDataView() {
        // Builds a looping VideoView with the TikTok render factory; playVideoUrlView later adds
        // tiktok_View to the controller attached here.
        mVideoView = new VideoView(this);
        mVideoView.setLooping(true);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
    }


    @Override
    public void playVideoUrlView(String video) {
        // Releasing and detaching first lets this run again for a new URL: the old stream stops
        // before setUrl, and Android refuses to add a view that still has a parent.
        mVideoView.release();
        Utils.removeViewFormParent(mVideoView);
        mVideoView.setUrl(video);
        mController.addControlComponent(tiktok_View, true);
        // Index 0 places the player beneath content_layout's other children, so the overlay views
        // are drawn on top of it.
        content_layout.addView(mVideoView, 0);
        mVideoView.start();
    }

    @Override
    protected void clickListener() {
        // Like and follow taps are left to the presenter.
        likes_view.setOnClickListener(view -> {
            presenter.likesClick();
        });
        follow_btn.setOnClickListener(view -> presenter.followClick());
        return_view.setOnClickListener(view -> finish());
    }


    @Override
    public void commentAndShareLayoutView(HomeFollowItem data) {
        shareLayoutView(data);
        commentLayoutView(data);
        intentUserDetailsActivity(data);
    }
    /**
     * 跳转主页
     * @param data
     */
    private void intentUserDetailsActivity(HomeFollowItem data) {
        user_pic.setOnClickListener(view->{
            // The list carries the author's user id first and the fixed string "3" second, and is
            // passed in that order to To.INSTANCE.intentArrayList together with
            // UserDetailsActivity.
            ArrayList<String> list = new ArrayList<>();
            list.add(data.getUserId());
            list.add("3");
            To.INSTANCE.intentArrayList(list, UserDetailsActivity.class);
        });

    }

    private void shareLayoutView(HomeFollowItem data) {
        share_btn.setOnClickListener(view -> {
            // The payload holds the item's text and video file with the share type "video", and
            // this activity is passed along as the ShareCall.
            ShareBean shareBean = new ShareBean();
            shareBean.setContent(data.getContent());
            shareBean.setVideoFile(data.getVideo());
            shareBean.setShareType("video");
            shareDialog.setShareData(shareBean,this);
            shareDialog.show(this);
        });
    }

    @Override
    public void downloadBtnClick(String url, String type) {
        // A new download dialog is built for each request with the given url and type.
        DownloaderFileDialog downloaderFileDialog = new DownloaderFileDialog();
        downloaderFileDialog.setDownloaderFileData(url,type);
        downloaderFileDialog.show(this);
    }

    private void commentLayoutView(HomeFollowItem data) {
        comment_btn.setOnClickListener(view -> {
            HomeCommentDialog dialog = new HomeCommentDialog();
            dialog.setHomeCommentCall(data, this);
            dialog.show(this);
        });
    }

    @Override
    public void setVideoContentView(String content, String userName) {
        video_title.setText(userName);
        // An empty content leaves content_text showing whatever it held before, while the user
        // name is replaced on every call.
        if (!content.equals("")) {
            content_text.setText(content);
        }
    }

    @Override
    public void setUserPicAndAddressView(String userHeadPic, String address) {
        ImageLoad.INSTANCE.setImage(userHeadPic, user_pic);
        // The address row is hidden when empty and shown again otherwise, so a refresh can switch
        // it either way.
        if (address.isEmpty()) {
            address_text.setVisibility(View.GONE);
        } else {
            address_text.setVisibility(View.VISIBLE);
            address_text.setText(address);
        }
    }

    @Override
    public void setUserVideoFollowView(int gone) {
        // The int goes straight to setVisibility, so it must be one of View.VISIBLE, INVISIBLE or
        // GONE.
        follow_btn.setVisibility(gone);
    }

    @Override
    public void setUserVideoLikesView(int invisible) {
        // The int is used as a drawable resource id that replaces the like icon.
        likes_view.setImageResource(invisible);
    }

    /**
     * Runs on the main thread and reloads the same video id each time an UpVideoEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpVideoEvent(UpVideoEvent event) {
        presenter.getVideoDetailsDataApi(videoId);//刷新数据
    }

    @Override
    public void onDestroy() {
        // Releases the player and drops the EventBus registration from initActivityData, so no
        // later event reaches the destroyed activity.
        super.onDestroy();
        mVideoView.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.item_tik_tok;
    }


    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    public void onVideoDetailsData() {
        To.INSTANCE.showApiSucceedLayout(content_layout, errorLayout);
    }

    @Override
    public void onVideoDetailsDataError() {
        // Passes this activity as the retry callback, and its retryApiClick repeats the request
        // with the stored id.
        To.INSTANCE.showApiErrorLayout(content_layout, errorLayout, this);
    }

    @Override
    public void retryApiClick() {
        presenter.getVideoDetailsDataApi(videoId);
    }

    /**
     * 展示Loading
     */
    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    /**
     * 关闭Loading
     */
    @Override
    public void dismissLoadingDialog() {
        dismissLoading();
    }

    /**
     * 展示Loading
     */
    @Override
    public void showDialog() {
        showLoading();
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }
}
