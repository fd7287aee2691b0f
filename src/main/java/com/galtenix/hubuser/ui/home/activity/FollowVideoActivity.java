/*
 * Shows a full-screen, vertically paged feed of followed videos, starting from the list, page
 * number and position passed in the launching Intent, and moves one shared VideoView into
 * whichever page is played. Page changes drive playback and preloading: onPageSelected posts
 * startPlay, and reaching the last item asks the presenter for more, which loadMoreOnDataRequest
 * appends. Like and follow taps go to the presenter, and its success callbacks update the item
 * data and any attached page views. EventBus events from other screens apply the same updates. The
 * activity registers with EventBus in setActivityTitle and unregisters in onDestroy.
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
import com.galtenix.hubuser.ui.home.mvp.presenter.FollowVideoPresenter;
import com.galtenix.hubuser.ui.home.mvp.view.FollowVideoView;
import com.galtenix.hubuser.ui.home.mvp.view.NearbyVideoView;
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

/**
 * 关注视频页面。
 */
public class FollowVideoActivity extends VideoRecommendActivity<VideoView>
        implements SwipeRefreshLayout.OnRefreshListener,HomeRecommendAdapter.HomeRecommendAdapterCall,
        SelectVideoDialog.SelectVideoDialogCall, SelectVideoUtils.SelectVideoCall,
        ShareDialog.ShareCall,HomeCommentDialog.HomeCommentCall,NearbyVideoView,
        FollowVideoView{

    private ImageView returnView;
    private ViewPager2 mViewPager;
    /**
     * The RecyclerView that ViewPager2 keeps as its first child; its attached children are scanned
     * to find the ViewHolder bound to a given adapter position.
     */
    private RecyclerView mViewPagerImpl;
    // 当前页面索引
    private int mCurPos;
    private TikTokController mController;
    /**
     * Page number of the list handed over by the previous screen, passed to the presenter so that
     * loading more continues after it.
     */
    private int pager = 0;
    /**
     * Adapter position to open at, read from the Intent; loadMoreOnDataRequest uses it again to
     * re-seat playback after the pending load.
     */
    private int index = 0;
    // 进入时停在最后一项，加载更多完成后再定位播放
    private boolean isLoading;
    private ArrayList<HomeFollowItem> dataList;
    /**
     * Assigned in addIntentDataView; the page callback uses it to pause and resume preloading, and
     * startPlay uses it to resolve the play URL.
     */
    private PreloadManager mPreloadManager;
    private SwipeRefreshLayout refreshLayout;
    private HomeRecommendAdapter mHomeRecommendAdapter = new HomeRecommendAdapter("1",this);
    private SelectVideoUtils selectVideoUtils;
    private SelectVideoDialog selectPicDialog = new SelectVideoDialog();
    private ShareDialog shareDialog = new ShareDialog();
    private FollowVideoPresenter presenter;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_nearby_video;
    }

    @Override
    protected void setActivityTitle() {
        EventBus.getDefault().register(this);
        selectVideoUtils = new SelectVideoUtils(this,this);
        presenter = new FollowVideoPresenter(this,this,this);
    }

    @Override
    protected void initActivityData() {
        // Order matters: the pager must have its views and adapter, and the player and controller
        // must exist, before addIntentDataView posts startPlay, which uses all of them.
        initViewPager();
        initVideoView();
        addIntentDataView();
    }

    // 获取上一页面对应的数据
    private void addIntentDataView() {
        pager = getIntent().getIntExtra("pager",0);
        index = getIntent().getIntExtra("index",0);
        dataList = (ArrayList<HomeFollowItem>) getIntent().getSerializableExtra("data");
        mHomeRecommendAdapter.setRefreshListData(dataList);
        mPreloadManager = PreloadManager.getInstance(this);
        refreshLayout.setOnRefreshListener(this);
        presenter.setVideoListPager(pager);
        setIntentData(dataList);
        // Example: a one-item list opened at index 0 sets the current item to 0, which equals the
        // initial mCurPos, so onPageSelected returns early and loadMore must be called here
        // instead.
        if (dataList.size() -1 == index){
            isLoading = true;
            if (index == mCurPos) presenter.loadMore(); // else setIntentData's page change asked for it
        }else {
            // For any other index the pager jumps straight there without animation, and a further
            // startPlay is posted for that index.
            mViewPager.setCurrentItem(index,false);
            mViewPager.post(()->{
                startPlay(index);
            });
        }
    }

    // 设置上一页面传递过来的数据
    private void setIntentData(ArrayList<HomeFollowItem> records) {
        mHomeRecommendAdapter.setRefreshListData(records);
        // Posting defers startPlay until after the pager has laid out its pages; run at once, it
        // would find no attached child for the position and do nothing.
        mViewPager.post(()->{
            startPlay(index);
        });
        mViewPager.setCurrentItem(index,false);
    }

    @Override
    protected void clickListener() {
        returnView.setOnClickListener((v)->{
            finish();
        });
    }

    /**
     *  初始化视频播放相关。
     */
    private void initVideoView() {
        mVideoView = new VideoView(this);
        mVideoView.setLooping(true);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void refreshOnDataRequest(ArrayList<HomeFollowItem> records) {
        refreshLayout.setRefreshing(false);
        mHomeRecommendAdapter.setRefreshListData(records);
        // Posts startPlay for position 0; it only takes effect if a page for position 0 is
        // attached at that moment.
        upItemDataNotifyItem(0);
    }

    @Override
    public void refreshError() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void loadMoreOnDataRequest(ArrayList<HomeFollowItem> records) {
        // An empty result adds nothing, but a pending entry-time load is still resolved below.
        if (records.size() > 0){
            mHomeRecommendAdapter.addListData(records);
        }
        // Only the load requested while opening on the last item re-positions the pager; ordinary
        // scroll-triggered loads just append.
        if (isLoading){
            isLoading = false;
            mViewPager.setCurrentItem(index,false);
            Handler mHandler = new Handler();
            mHandler.post(()->{
                upItemDataNotifyItem(index);
            });
        }
    }

    @Override
    public void loadMoreOnError() {
        To.INSTANCE.Tips("获取视频失败，请检查您的网络连接");
    }

    /**
     *  初始化页面相关数据
     */
    private void initViewPager() {
        returnView= findViewById(R.id.return_view);
        mViewPager = findViewById(R.id.vp2);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Keeps up to five pages on each side bound and attached, so that startPlay and the
        // like/follow updates can find holders near the current page.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(mHomeRecommendAdapter);
        mViewPager.setOverScrollMode(ViewPager2.OVER_SCROLL_NEVER);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Item that was current when the user started dragging, set in
            // onPageScrollStateChanged.
            private int mCurItem;

            private boolean mIsReverseScroll;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if(position == mCurItem){// 位置未变化时不更新滑动方向
                    return;
                }
                // Example: dragging back from item 4, onPageScrolled reports position 3, so 3 < 4
                // marks the scroll as reversed; forward drags keep reporting 4 and hit the early
                // return.
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // 如果页面没有切换，不处理
                if (position == mCurPos) return;
                // 放到post里让UI先更新
                mViewPager.post(()->{
                    startPlay(position);
                });
                // Selecting the final item of the adapter's current list requests the next page.
                if (position == mHomeRecommendAdapter.getDataList().size() - 1){
                    presenter.loadMore();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // The drag start records the reference item for the direction check in
                // onPageScrolled.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();//当前的item
                }
                // Preloading runs only while the pager is idle and is paused during drags and
                // settling, each time around mCurPos in the last detected direction.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
        mViewPagerImpl = (RecyclerView) mViewPager.getChildAt(0);
    }

    /**
     *  开始播放
     */
    private void startPlay(int position) {
        // Scans only attached children; if none is bound to the position yet, nothing is played
        // and mCurPos keeps its old value.
        int count = mViewPagerImpl.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPagerImpl.getChildAt(i);
            HomeRecommendAdapter.ViewHolder viewHolder = (HomeRecommendAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.getMPosition() != position) continue;
            // 将VideoView从原有的父布局中移除
            mVideoView.release();
            Utils.removeViewFormParent(mVideoView);
            HomeFollowItem item = mHomeRecommendAdapter.getDataList().get(position);
            // The video address is passed through the preload manager, which returns the URL
            // actually handed to the player.
            String playUrl = mPreloadManager.getPlayUrl(item.getVideo());
            mVideoView.setUrl(playUrl);
            mController.addControlComponent(viewHolder.getMTikTokView(), true);
            // Added at index 0, so the video sits beneath the page's other views.
            viewHolder.getMPlayerContainer().addView(mVideoView, 0);
            mVideoView.start();
            // Updated only after playback starts here; onPageSelected compares against it to skip
            // re-selecting the playing page.
            mCurPos = position;
            break;
        }
    }

    @Override
    public void addVideoClick(HomeFollowItem homeInfo, int pager) {
        // The item and page arguments are not used; the dialog calls back into openPhotoVideo.
        selectPicDialog.setSelectVideoDialogCall(this);
        selectPicDialog.show(this);
    }

    @Override
    public void openPhotoVideo() {
        selectVideoUtils.openPhotoVideo();
    }

    @Override
    public void selectVideo(String videoPath) {
        // The chosen video path goes to ReleaseVideoActivity as a one-element list.
        ArrayList<String> data = new ArrayList<>();
        data.add(videoPath);
        To.INSTANCE.intentArrayList(data,ReleaseVideoActivity.class);

    }

    @Override
    public void shareClick(HomeFollowItem info, int postion) {
        ShareBean shareBean = new ShareBean();
        shareBean.setContent(info.getContent());
        shareBean.setVideoFile(info.getVideo());
        shareBean.setShareType("video");
        shareDialog.setShareData(shareBean,this);
        shareDialog.show(this);
    }

    @Override
    public void downloadBtnClick(String downloadUrl, String type) {
        DownloaderFileDialog downloaderFileDialog = new DownloaderFileDialog();
        downloaderFileDialog.setDownloaderFileData(downloadUrl,type);
        downloaderFileDialog.show(this);
    }

    @Override
    public void commentClick(HomeFollowItem info, int postion) {
        HomeCommentDialog homeCommentDialog = new HomeCommentDialog();
        homeCommentDialog.setHomeCommentCall(info,this);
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

    @Subscribe
    public void getUpLikeEvent(UpLikeEvent upLikeEvent){
        // Resolves the event's video id to an adapter position in the current list.
        int index = mHomeRecommendAdapter.indexOfVideo(upLikeEvent.getVideoId());
        // Events of layout type "1" are skipped. Any other event applies its like state to the
        // item with the event's video id (none: nothing changes), with "0" meaning not liked.
        if (!upLikeEvent.getLayoutType().equals("1")){
            if (upLikeEvent.getLikes().equals("0")){
                setVideoLikeData(false,index);
            }else {
                setVideoLikeData(true,index);
            }
        }
    }

    @Override
    public void likesViewClick(HomeFollowItem bean,int position) {
        // A praise value of "0" means not yet liked, so the tap likes; any other value cancels the
        // like.
        if (bean.getPraise().equals("0")){
            presenter.likeVideo(bean.getId(),position);
        }else {
            presenter.cancelLikeData(bean.getId(),position);
        }
    }

    @Override
    public void onLikeDataRequest(int position) {
        String videoId = mHomeRecommendAdapter.getDataList().get(position).getId();
        // Broadcasts the new like state for this video id, then updates the page in place.
        EventBus.getDefault().post(new UpLikeEvent("1",videoId,"1"));
        setVideoLikeData(true,position);
    }

    @Override
    public void onLikeDataError(int position) {}

    @Override
    public void onCancelLikeDataRequest(int position) {
        String videoId = mHomeRecommendAdapter.getDataList().get(position).getId();
        EventBus.getDefault().post(new UpLikeEvent("0",videoId,"1"));
        setVideoLikeData(false,position);
    }

    @Override
    public void onCancelLikeDataError(int position) {}

    /**
     *  设置视频的点赞。
     */
    private void setVideoLikeData(boolean isLike,int position){
        // Only a page attached at that position is changed; when none is attached, neither the
        // icons nor the item's praise field are updated.
        int count = mViewPagerImpl.getChildCount();
        for (int i = 0;i < count;i++) {
            View itemView = mViewPagerImpl.getChildAt(i);
            HomeRecommendAdapter.ViewHolder viewHolder = (HomeRecommendAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.getMPosition() != position) continue;
            if (isLike){
                viewHolder.getMTikTokView().setLikes(true);
                viewHolder.getLikesView().setImageResource(R.mipmap.ic_dydz_true);
                mHomeRecommendAdapter.getDataList().get(position).setPraise("1");
            }else {
                viewHolder.getLikesView().setImageResource(R.mipmap.ic_dydz_false);
                mHomeRecommendAdapter.getDataList().get(position).setPraise("0");
                viewHolder.getMTikTokView().setLikes(false);
            }
            viewHolder.getLikesView().invalidate();
        }
    }

    // 重新播放指定项
    private void upItemDataNotifyItem(int postion){
        // Posted so that startPlay runs after the pager has applied any pending data or position
        // change.
        mViewPager.post(()->{
            startPlay(postion);
        });
    }

    @Override
    public void followBtnClick(HomeFollowItem bean, int position) {
        presenter.followInfoData(bean.getUserId(),position);
    }

    @Override
    public void onFollowInfoDataError(int position) {}

    @Override
    public void onFollowInfoDataRequest(int position) {
        // Marks every item from this user as followed ("1"), which hides the follow button on
        // their attached pages.
        upUserFollow(mHomeRecommendAdapter.getDataList().get(position).getUserId(),"1");
    }

    @Override
    public void onCancelFollowDataRequest(int position) {}

    @Override
    public void onCancelFollowDataError(int position) {}

    /**
     * Delivered on the main thread, because the handler changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpVideoEvent(UpVideoEvent upVideoEvent){
        String thisUserId = upVideoEvent.getUserId();
        String follow = upVideoEvent.getFollow();
        upUserFollow(thisUserId,follow);
    }

    /**
     *  同步刷新用户的关注
     */
    public void upUserFollow(String thisUserId,String follow){
        // The first pass updates the follow field of every loaded item from this user; the second
        // updates only the pages currently attached.
        int childCount = mViewPagerImpl.getChildCount();
        int itemCount = mHomeRecommendAdapter.getDataList().size();
        for (int i = 0; i < itemCount; i++) {
            String userId = mHomeRecommendAdapter.getDataList().get(i).getUserId();
            if (userId.equals(thisUserId)){
                mHomeRecommendAdapter.getDataList().get(i).setFollow(follow);
            }
        }
        for (int i = 0; i < childCount; i++) {
            View itemView = mViewPagerImpl.getChildAt(i);
            HomeRecommendAdapter.ViewHolder viewHolder = (HomeRecommendAdapter.ViewHolder) itemView.getTag();
            String userId = mHomeRecommendAdapter.getDataList().get(viewHolder.getMPosition()).getUserId();
            if (userId.equals(thisUserId)){
                // Example: a follow value of "0" shows the follow button again; "1" or any other
                // value hides it.
                if (follow.equals("0")){
                    viewHolder.getFollowView().setVisibility(View.VISIBLE);
                }else {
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

    public void videoResume(){
        // Guarded because the player is created only in initActivityData.
        if (mVideoView != null){
            mVideoView.resume();
        }
    }

    public void videoPause(){
        if (mVideoView != null){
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
        // Releases the shared player and stops event delivery to this destroyed activity.
        mVideoView.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void userPicClick(HomeFollowItem bean, int position) {
        // UserDetailsActivity receives a two-element list: the user id, then the fixed value "1".
        ArrayList<String> data = new ArrayList<>();
        data.add(bean.getUserId());
        data.add("1");
        To.INSTANCE.intentArrayList(data,UserDetailsActivity.class);
    }
}
