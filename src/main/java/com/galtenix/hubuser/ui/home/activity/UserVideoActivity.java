/*
 * Plays a vertical pager of one user's videos that arrive as an intent extra, using a single
 * shared VideoView that is moved into whichever page is selected. initActivityData builds the
 * pager and player before reading the intent, because addIntentDataView relies on the views,
 * adapter and presenter already existing. Page selection posts startPlay and requests more data at
 * the last item. Presenter callbacks then update the adapter's list and any bound view holders.
 * Like and follow changes are posted to EventBus, or received from it, so that other screens stay
 * in sync.
 */
package com.galtenix.hubuser.ui.home.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.galtenix.hubuser.R;
import com.galtenix.hubuser.dialog.LoadDialog;
import com.galtenix.hubuser.ui.home.adapter.HomeRecommendAdapter;
import com.galtenix.hubuser.ui.home.dialog.DownloaderFileDialog;
import com.galtenix.hubuser.ui.home.dialog.HomeCommentDialog;
import com.galtenix.hubuser.ui.home.dialog.SelectVideoDialog;
import com.galtenix.hubuser.ui.home.dialog.ShareBean;
import com.galtenix.hubuser.ui.home.dialog.ShareDialog;
import com.galtenix.hubuser.ui.home.event.UpLikeEvent;
import com.galtenix.hubuser.ui.home.event.UpVideoEvent;
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem;
import com.galtenix.hubuser.ui.home.mvp.presenter.UserVideoPresenter;
import com.galtenix.hubuser.ui.home.mvp.view.NearbyVideoView;
import com.galtenix.hubuser.ui.home.mvp.view.UserVideoView;
import com.galtenix.hubuser.utils.other.SelectVideoUtils;
import com.galtenix.hubuser.utils.other.To;

import controller.TikTokController;

import douyin.PreloadManager;
import douyin.TikTokRenderViewFactory;
import douyin.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.VideoView;

public class UserVideoActivity extends VideoRecommendActivity<VideoView> implements SwipeRefreshLayout.OnRefreshListener,
        HomeRecommendAdapter.HomeRecommendAdapterCall,
        SelectVideoDialog.SelectVideoDialogCall, SelectVideoUtils.SelectVideoCall, ShareDialog.ShareCall, HomeCommentDialog.HomeCommentCall, NearbyVideoView, UserVideoView {

    private ImageView returnView;
    private ViewPager2 mViewPager;
    private SwipeRefreshLayout refreshLayout;
    private TikTokController mController;

    private UserVideoPresenter presenter;

    /**
     * pager and index come from the intent: the page the presenter resumes from and the item to
     * open on.
     */
    private int pager = 0, index = 0;
    private ArrayList<HomeFollowItem> dataList;
    private PreloadManager mPreloadManager;
    private RecyclerView mViewPagerImpl;
    /**
     * Adapter position of the video now attached to mVideoView; it starts at 0 and is updated only
     * by startPlay.
     */
    private int mCurPos;
    private HomeRecommendAdapter mHomeRecommendAdapter = new HomeRecommendAdapter("2", this);
    private SelectVideoDialog selectPicDialog = new SelectVideoDialog();
    private ShareDialog shareDialog = new ShareDialog();
    private SelectVideoUtils selectVideoUtils;


    @Override
    protected int getActivityLayout() {
        return R.layout.activity_nearby_video;
    }

    @Override
    protected void setActivityTitle() {
        // Registered here and unregistered in onDestroy, so getUpVideoEvent only receives events
        // while the activity is alive.
        EventBus.getDefault().register(this);
        selectVideoUtils = new SelectVideoUtils(this, this);
        presenter = new UserVideoPresenter(this, this, this);
    }

    @Override
    protected void initActivityData() {
        initViewPager();
        initVideoView();
        addIntentDataView();
    }

    private void addIntentDataView() {
        pager = getIntent().getIntExtra("pager", 0);
        index = getIntent().getIntExtra("index", 0);
        dataList = (ArrayList<HomeFollowItem>) getIntent().getSerializableExtra("data");
        mHomeRecommendAdapter.setRefreshListData(dataList);
        mPreloadManager = PreloadManager.getInstance(this);
        refreshLayout.setOnRefreshListener(this);
        // Reads element 0 for the user id, so the intent list must be non-null and non-empty.
        presenter.setVideoListPager(pager, dataList.get(0).getUserId());
        setIntentData(dataList);
        // When opening on the last item, more data is needed at once. If index equals mCurPos (for
        // example index 0 in a one-item list), onPageSelected returns early and would never call
        // loadMore, so it is called here. isLoading makes loadMoreOnDataRequest reselect index
        // once data arrives.
        if ((dataList.size() - 1) == index) {
            isLoading = true;
            if (index == mCurPos) presenter.loadMore(); // else setIntentData's page change asked for it
        } else {
            // Not the last item: jump without animation and start playback after layout, once the
            // page's holder is bound.
            mViewPager.setCurrentItem(index, false);
            mViewPager.post(() -> startPlay(index));
        }
    }

    private void setIntentData(ArrayList<HomeFollowItem> records) {
        mHomeRecommendAdapter.setRefreshListData(records);
        // Posted before setCurrentItem runs but executed after it, so startPlay looks for the
        // holder at index once the page change has applied.
        mViewPager.post(() -> startPlay(index));
        mViewPager.setCurrentItem(index, false);
    }

    @Override
    protected void clickListener() {
        returnView.setOnClickListener(view -> finish());
    }


    private void initVideoView() {
        mVideoView = new VideoView(this);
        // Looping keeps the current clip replaying until the user swipes. The controller must be
        // set before startPlay attaches component views to it.
        mVideoView.setLooping(true);

        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());

        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
    }

    //刷新网络数据
    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void refreshOnDataRequest(ArrayList<HomeFollowItem> records) {
        // Stops the swipe spinner before replacing the list, then replays from position 0.
        refreshLayout.setRefreshing(false);
        mHomeRecommendAdapter.setRefreshListData(records);
        upItemDataNotifyItem(0);
    }

    @Override
    public void refreshError() {
        refreshLayout.setRefreshing(false);
    }


    private boolean isLoading;

    @Override
    public void loadMoreOnDataRequest(ArrayList<HomeFollowItem> records) {
        if (records.size() > 0) {
            mHomeRecommendAdapter.addListData(records);
        }
        // isLoading is only set by addIntentDataView, so this reselects and replays index once,
        // after the first load that follows opening on the last item.
        if (isLoading) {
            isLoading = false;
            mViewPager.setCurrentItem(index, false);
            // A Handler post defers upItemDataNotifyItem, which posts startPlay again, so playback
            // begins after the added items are laid out.
            new Handler().post(() -> upItemDataNotifyItem(index));
        }
    }

    @Override
    public void loadMoreOnError() {
        To.INSTANCE.Tips("获取视频失败，请检查您的网络连接");
    }

    /**
     * 初始化ViewPager2
     */
    private void initViewPager() {
        returnView = (ImageView) findViewById(R.id.return_view);
        mViewPager = (ViewPager2) findViewById(R.id.vp2);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        // Keeps up to 20 pages on each side bound as RecyclerView children; startPlay and the
        // holder loops below only find holders that are currently attached.
        mViewPager.setOffscreenPageLimit(20);
        mViewPager.setAdapter(mHomeRecommendAdapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            // Compares the drag's starting item with the scrolled position; PreloadManager uses it
            // to decide which direction to preload.
            private boolean mIsReverseScroll; //是否是反向滚动

            private int mCurItem;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // While the offset stays on the starting item the direction is left unchanged.
                if (position == mCurItem) {
                    return;
                }
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Ignores reselection of the page already playing, which would otherwise restart
                // the same video.
                if (position == mCurPos) {
                    return;
                }
                mViewPager.post(() -> startPlay(position));

                // Reaching the last item of the current list triggers the next page from the
                // presenter.
                if (position == mHomeRecommendAdapter.getDataList().size() - 1) {
                    presenter.loadMore();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    // Captures the page at drag start, the reference that onPageScrolled compares
                    // against.
                    mCurItem = mViewPager.getCurrentItem();
                }
                // Preloading pauses during dragging and settling and resumes from mCurPos once
                // scrolling stops.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }

        });
        // ViewPager2 内部的 RecyclerView，用于查找当前显示的条目
        mViewPagerImpl = (RecyclerView) mViewPager.getChildAt(0);
    }

    /**
     * Finds the attached item view whose holder has this position, using the view tag as the
     * holder. If none is attached nothing plays and mCurPos is left unchanged. The shared player
     * is released and detached from its previous page, then given the preload manager's URL for
     * the item's video. It is inserted at child index 0, under the page's overlay views, and
     * started.
     */
    private void startPlay(int position) {
        int count = mViewPagerImpl.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPagerImpl.getChildAt(i);
            HomeRecommendAdapter.ViewHolder viewHolder = (HomeRecommendAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.getMPosition() == position) {
                mVideoView.release();
                Utils.removeViewFormParent(mVideoView);
                HomeFollowItem feedItem = mHomeRecommendAdapter.getDataList().get(position);
                String playUrl = mPreloadManager.getPlayUrl(feedItem.getVideo());
                mVideoView.setUrl(playUrl);
                // Registers the page's TikTokView with the controller so it reacts to this
                // playback.
                mController.addControlComponent(viewHolder.getMTikTokView(), true);
                viewHolder.getMPlayerContainer().addView(mVideoView, 0);
                mVideoView.start();
                mCurPos = position;
                break;
            }
        }
    }

    @Override
    public void addVideoClick(HomeFollowItem item, int where) {
        selectPicDialog.setSelectVideoDialogCall(this);
        selectPicDialog.show(this);
    }

    @Override
    public void openPhotoVideo() {
        selectVideoUtils.openPhotoVideo();
    }

    @Override
    public void selectVideo(String path) {
        ArrayList<String> data = new ArrayList<>();
        data.add(path);
        // Wraps the single chosen path in a list for the release screen.
        To.INSTANCE.intentArrayList(data, ReleaseVideoActivity.class);
    }

    //分享功能
    @Override
    public void shareClick(HomeFollowItem item, int position) {
        ShareBean bean = new ShareBean();
        bean.setContent(item.getContent());
        bean.setVideoFile(item.getVideo());
        bean.setShareType("video");
        shareDialog.setShareData(bean, this);
        shareDialog.show(this);
    }

    //下载
    @Override
    public void downloadBtnClick(String video, String type) {
        DownloaderFileDialog downloaderFileDialog = new DownloaderFileDialog();
        downloaderFileDialog.setDownloaderFileData(video, type);
        downloaderFileDialog.show(this);
    }

    @Override
    public void commentClick(HomeFollowItem item, int position) {
        HomeCommentDialog homeCommentDialog = new HomeCommentDialog();
        homeCommentDialog.setHomeCommentCall(item, this);
        homeCommentDialog.show(this);
    }

    @Override
    public void showDialog() {
        LoadDialog.Companion.show(this);
    }

    @Override
    public void dismissDialog() {
        LoadDialog.Companion.dismiss(this);
    }

    @Override
    public void likesViewClick(HomeFollowItem item, int position) {
        // 未点赞则点赞，否则取消点赞
        if (item.getPraise().equals("0")) {
            presenter.likeVideo(item.getId(), position);
        } else {
            presenter.cancelLikeData(item.getId(), position);
        }

    }

    @Override
    public void onLikeDataError(int dataIndex) {
    }

    @Override
    public void onLikeDataRequest(int dataIndex) {
        String videoId = mHomeRecommendAdapter.getDataList().get(dataIndex).getId();
        // Tells other screens about the change; the first argument mirrors the new praise value,
        // "1" for liked and "0" for unliked.
        EventBus.getDefault().post(new UpLikeEvent("1", videoId, "4"));
        setVideoLikeData(true, dataIndex);
    }

    @Override
    public void onCancelLikeDataError(int dataIndex) {
        // 取消点赞失败
    }

    @Override
    public void onCancelLikeDataRequest(int dataIndex) {
        String videoId = mHomeRecommendAdapter.getDataList().get(dataIndex).getId();
        EventBus.getDefault().post(new UpLikeEvent("0", videoId, "4"));
        setVideoLikeData(false, dataIndex);
    }

    /**
     * Updates the holder bound to dataIndex: the TikTokView flag, the icon and the list's praise
     * value. The list entry changes only when a matching attached holder is found.
     */
    private void setVideoLikeData(boolean isLike, int dataIndex) {
        int count = mViewPagerImpl.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPagerImpl.getChildAt(i);
            HomeRecommendAdapter.ViewHolder viewHolder = (HomeRecommendAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.getMPosition() == dataIndex) {
                if (isLike) {  // 点赞
                    viewHolder.getMTikTokView().setLikes(true);                                                  //更正点赞内容
                    viewHolder.getLikesView().setImageResource(R.mipmap.ic_dydz_true);                          //更正点赞的标志
                    mHomeRecommendAdapter.getDataList().get(dataIndex).setPraise("1");                          //更改列表上的结果
                } else {   // 取消点赞
                    viewHolder.getLikesView().setImageResource(R.mipmap.ic_dydz_false);                             //更正点赞的标志
                    mHomeRecommendAdapter.getDataList().get(dataIndex).setPraise("0");                              //更正列表的内容
                    viewHolder.getMTikTokView().setLikes(false);                                                     //更正点赞内容
                }
                viewHolder.getLikesView().invalidate();
            }
        }
    }

    /**
     * Deferred with post so startPlay runs after pending layout and the holder for dataIndex is
     * attached.
     */
    private void upItemDataNotifyItem(int dataIndex) {
        mViewPager.post(() -> startPlay(dataIndex));
    }

    /**
     * 关注添加
     */
    @Override
    public void followBtnClick(HomeFollowItem item, int where) {
        presenter.followInfoData(item.getUserId(), where);
    }

    @Override
    public void userPicClick(HomeFollowItem item, int where) {
        // 返回当前视频界面
        finish();
    }

    @Override
    public void onFollowInfoDataError(int dataIndex) {
    }

    @Override
    public void onFollowInfoDataRequest(int dataIndex) {
        String thisUserId = mHomeRecommendAdapter.getDataList().get(dataIndex).getUserId();
        // Follow value "2" is passed on, so upUserFollow hides the follow button for that user.
        upUserFollow(thisUserId, "2");

    }

    @Override
    public void onCancelFollowDataError(int dataIndex) {
        // 失败时不变更

    }

    @Override
    public void onCancelFollowDataRequest(int dataIndex) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpVideoEvent(UpVideoEvent event) {
        String userId = event.getUserId();
        String follow = event.getFollow();
        upUserFollow(userId, follow);
    }

    /**
     * Sets follow on every list entry with this user id, since one user can own many videos, then
     * refreshes attached holders. follow "0" shows the follow button and any other value hides it;
     * for example "2" from onFollowInfoDataRequest sets it to GONE. Holder positions index the
     * adapter list, so each must be in range.
     */
    public void upUserFollow(String thisUserId, String follow) {
        int count = mViewPagerImpl.getChildCount();
        int dataCount = mHomeRecommendAdapter.getDataList().size();
        for (int i = 0; i < dataCount; i++) {
            if (mHomeRecommendAdapter.getDataList().get(i).getUserId().equals(thisUserId)) {
                mHomeRecommendAdapter.getDataList().get(i).setFollow(follow);
            }
        }

        for (int i = 0; i < count; i++) {
            View itemView = mViewPagerImpl.getChildAt(i);
            HomeRecommendAdapter.ViewHolder viewHolder = (HomeRecommendAdapter.ViewHolder) itemView.getTag();
            String getId = mHomeRecommendAdapter.getDataList().get(viewHolder.getMPosition()).getUserId();
            if (getId.equals(thisUserId)) {
                if (follow.equals("0")) {
                    viewHolder.getFollowView().setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getFollowView().setVisibility(View.GONE);
                }
                viewHolder.getFollowView().invalidate();
            }
        }
    }


    @Override
    public void showLoadingDialog() {
        LoadDialog.Companion.show(this);
    }

    @Override
    public void dismissLoadingDialog() {
        LoadDialog.Companion.dismiss(this);
    }

    // 恢复播放
    public void videoResume() {
        // Null check covers calls made before initVideoView has created the player.
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    // 暂停播放
    public void videoPause() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player before unregistering from EventBus, which pairs with the
        // registration in setActivityTitle.
        mVideoView.release();
        EventBus.getDefault().unregister(this);
    }

}
