/*
 * Shows a vertical, full-screen feed of recommended videos in a ViewPager2, with one shared
 * VideoView moved into whichever page is playing. The presenter fetches the first page, refreshes
 * on swipe-down and loads more when the last page is selected; its callbacks replace or extend the
 * adapter's list. Each page change posts startPlay, which finds the attached holder for that
 * position, moves the player into it and records mCurPos; preloading is paused while the pager
 * scrolls and resumed when it settles. Like and follow results, and EventBus events from
 * elsewhere, go through shared helpers that update both the data list and the attached holders.
 */
package com.galtenix.hubuser.ui.home.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.galtenix.hubuser.R;
import com.galtenix.hubuser.dialog.LoadDialog;
import com.galtenix.hubuser.ui.home.activity.ReleaseVideoActivity;
import com.galtenix.hubuser.ui.home.activity.UserDetailsActivity;
import com.galtenix.hubuser.ui.home.adapter.HomeRecommendAdapter;
import com.galtenix.hubuser.ui.home.dialog.DownloaderFileDialog;
import com.galtenix.hubuser.ui.home.dialog.HomeCommentDialog;
import com.galtenix.hubuser.ui.home.dialog.SelectVideoDialog;
import com.galtenix.hubuser.ui.home.dialog.ShareBean;
import com.galtenix.hubuser.ui.home.dialog.ShareDialog;
import com.galtenix.hubuser.ui.home.event.ReleaseVideoEvent;
import com.galtenix.hubuser.ui.home.event.UpLikeEvent;
import com.galtenix.hubuser.ui.home.event.UpVideoEvent;
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem;
import com.galtenix.hubuser.ui.home.mvp.presenter.RecommendPresenter;
import com.galtenix.hubuser.ui.home.mvp.view.RecommendView;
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

public class RecommendFragment extends VideoRecommendFragment<VideoView> implements SwipeRefreshLayout.OnRefreshListener , RecommendView, HomeRecommendAdapter.HomeRecommendAdapterCall, SelectVideoDialog.SelectVideoDialogCall , SelectVideoUtils.SelectVideoCall, ShareDialog.ShareCall, HomeCommentDialog.HomeCommentCall {

    /**
     * Built at field initialisation so it already exists when initViewPager attaches it; its item
     * callbacks come back to this fragment.
     */
    private HomeRecommendAdapter mHomeRecommendAdapter = new HomeRecommendAdapter("0",this);
    /**
     * Position of the page currently playing. Only startPlay sets it, and it starts at 0.
     * onPageSelected compares against it, and the preload manager is keyed on it.
     */
    private int mCurPos;
    private PreloadManager mPreloadManager;
    private TikTokController mController;
    private ViewPager2 mViewPager;
    /**
     * The ViewPager2's internal RecyclerView. It is used to walk the item views that are currently
     * attached, so holders of detached pages are never reached.
     */
    private RecyclerView mViewPagerImpl;
    private SwipeRefreshLayout refreshLayout;
    private RecommendPresenter presenter;
    private SelectVideoDialog selectPicDialog = new SelectVideoDialog();
    private ShareDialog shareDialog = new ShareDialog();
    private SelectVideoUtils selectVideoUtils;


    /**
     * Treats msg.what as a page position. refreshOnDataRequest sends 0, so a refresh restarts
     * playback on the first page after the pager has laid out its new children.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mViewPager.post(() -> startPlay(msg.what));
        }
    };


    /**
     * Creates the video picker helper and the presenter, then requests the first page. The
     * presenter must exist before onRefresh, loadMore or any like or follow call.
     */
    @Override
    protected void setLayoutTitle() {
        selectVideoUtils = new SelectVideoUtils(getActivity(),this);
        presenter = new RecommendPresenter(this,this,mContext);
        presenter.getRecommendApiData();
    }

    @Override
    protected void setFragmentListener() {
    }

    @Override
    protected void initFragmentData() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initViewPager();
        initVideoView();
        mPreloadManager = PreloadManager.getInstance(getActivity());
        // Posted so the pager's children are laid out first. If no attached holder has position 0
        // yet, startPlay plays nothing.
        mViewPager.post(() -> startPlay(0));
        refreshLayout.setOnRefreshListener(this);
    }

    private void initVideoView() {
        // One player instance is reused for every page; startPlay moves it between containers
        // instead of creating new ones.
        mVideoView = new VideoView(mContext);
        mVideoView.setLooping(true);

        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());

        mController = new TikTokController(mContext);
        mVideoView.setVideoController(mController);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    /**
     * Replaces the list, stops the spinner and replays from page 0 through the handler.
     */
    @Override
    public void refreshOnDataRequest(ArrayList<HomeFollowItem> records) {
        mHomeRecommendAdapter.setRefreshListData(records);
        refreshLayout.setRefreshing(false);
        handler.sendEmptyMessage(0);
    }

    @Override
    public void refreshError() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Appends the next page of items. The pager can then scroll past what was the last page.
     */
    @Override
    public void loadMoreOnDataRequest(ArrayList<HomeFollowItem> records) {
        mHomeRecommendAdapter.addListData(records);
    }

    @Override
    public void loadMoreOnError() {
        // Shows a tip asking the user to check the network connection.
        To.INSTANCE.Tips("获取视频失败，请检查您的网络连接");
    }


    private void initViewPager() {
        mViewPager = getView().findViewById(R.id.vp2);
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        // Keeps up to five pages on each side attached, so startPlay, setVideoLikeData and
        // upUserFollow can find neighbouring holders among the RecyclerView's children.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(mHomeRecommendAdapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            // mCurItem is captured when a drag starts. onPageScrolled compares the reported
            // position against it to set the scroll direction. Example: dragging back from page 3
            // reports position 2, and 2 < 3 sets reverse to true; a forward drag keeps reporting 3
            // until the next page settles.
            private boolean mIsReverseScroll;
            private int mCurItem;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == mCurItem) return;
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Ignores reselection of the page already playing. This includes the first
                // selection of page 0, which relies instead on the post in initFragmentData.
                if (position == mCurPos) return;
                mViewPager.post(() -> startPlay(position));
                // Loads more only when the very last item is selected. With 10 items, selecting
                // index 9 triggers it.
                if (position == mHomeRecommendAdapter.getDataList().size() - 1) {
                    presenter.loadMore();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }

                // Preloading resumes around mCurPos only when scrolling is idle; while dragging or
                // settling it is paused.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
        // Child 0 of a ViewPager2 is its RecyclerView.
        mViewPagerImpl = (RecyclerView) mViewPager.getChildAt(0);

    }

    /**
     * 开始播放
     *
     * @param position 列表位置
     */
    private void startPlay(int position) {
        // The cast requires every attached item view's tag to be its
        // HomeRecommendAdapter.ViewHolder. If no holder's position matches, the loop ends without
        // playing, and mCurPos keeps its old value.
        int count = mViewPagerImpl.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPagerImpl.getChildAt(i);
            HomeRecommendAdapter.ViewHolder viewHolder = (HomeRecommendAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.getMPosition() == position) {

                // The player is released and detached from its previous container first, because a
                // View can have only one parent.
                mVideoView.release();
                Utils.removeViewFormParent(mVideoView);

                HomeFollowItem videoBean = mHomeRecommendAdapter.getDataList().get(position);
                //设置最新的播放链接
                String playUrl = mPreloadManager.getPlayUrl(videoBean.getVideo());
                mVideoView.setUrl(playUrl);
                //把当前条目的控制视图交给控制器
                mController.addControlComponent(viewHolder.getMTikTokView(), true);
                //将播放器添加到当前条目的容器中
                viewHolder.getMPlayerContainer().addView(mVideoView, 0);
                mVideoView.start();
                mCurPos = position;
                break;
            }
        }
    }

    /**
     * mVideoView stays null until initVideoView runs, so these calls do nothing before then.
     */
    public void videoResume() {
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    public void videoPause() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * ThreadMode.MAIN already delivers on the main thread, so runOnUiThread runs the block at
     * once. It refreshes the list and jumps back to the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReleaseVideoEvent(ReleaseVideoEvent event){
        getActivity().runOnUiThread(()-> {
            presenter.refresh();
            mViewPager.setCurrentItem(0);
        });
    }



    /**
     * 添加视频
     */
    @Override
    public void addVideoClick(HomeFollowItem item, int index) {
        // The callback is set before showing, so the dialog reports back through this fragment's
        // SelectVideoDialogCall methods.
        selectPicDialog.setSelectVideoDialogCall(this);
        selectPicDialog.show(mContext);
    }

    @Override
    public void openPhotoVideo(){
        selectVideoUtils.openPhotoVideo();
    }

    @Override
    public void selectVideo(String video) {
        // Wraps the single chosen path in a list, which is the form intentArrayList passes to
        // ReleaseVideoActivity.
        ArrayList<String> list = new ArrayList<>();
        list.add(video);
        To.INSTANCE.intentArrayList(list,ReleaseVideoActivity.class);
    }

    @Override
    public void shareClick(HomeFollowItem item, int index) {
        // Shares the item's text and video file with share type "video"; the dialog calls back
        // through ShareCall.
        ShareBean bean = new ShareBean();
        bean.setContent(item.getContent());
        bean.setVideoFile(item.getVideo());
        bean.setShareType("video");
        shareDialog.setShareData(bean,this);
        shareDialog.show(mContext);
    }

    @Override
    public void downloadBtnClick(String url, String type) {
        // A new dialog is built for each download request.
        DownloaderFileDialog downloaderFileDialog = new DownloaderFileDialog();
        downloaderFileDialog.setDownloaderFileData(url,type);
        downloaderFileDialog.show(mContext);
    }

    @Override
    public void commentClick(HomeFollowItem item, int index) {
        HomeCommentDialog commentDialog = new HomeCommentDialog();
        commentDialog.setHomeCommentCall(item,this);
        commentDialog.show(mContext);
    }

    @Override
    public void showDialog() {
        LoadDialog.Companion.show(mContext);
    }

    @Override
    public void dismissDialog() {
        LoadDialog.Companion.dismiss(mContext);
    }



    /**
     * With no thread mode, EventBus delivers on the posting thread, so the view updates in
     * setVideoLikeData run on whichever thread posted the event.
     */
    @Subscribe
    public void getUpLikeEvent(UpLikeEvent event){
        int index = mHomeRecommendAdapter.indexOfVideo(event.getVideoId());
        // Events with layout type "0" are skipped; this adapter is created with type "0". Likes
        // "0" means unliked. The like goes to the item with the event's video id (none: nothing changes).
        if(!event.getLayoutType().equals("0")){
            if(event.getLikes().equals("0")){
                //取消点赞
                setVideoLikeData(false,index);
            }else{
                //添加点赞
                setVideoLikeData(true,index);
            }
        }
    }


    @Override
    public void likesViewClick(HomeFollowItem item, int index) {
        // A praise of "0" means not yet liked, so the click sends a like request; any other value
        // cancels it. The index is passed through so the callback knows which item to update.
        if(item.getPraise().equals("0")){
            presenter.likeVideo(item.getId(),index);
        }else{
            presenter.cancelLikeData(item.getId(),index);
        }
    }

    /**
     * Tells other subscribers about the new like, then updates this feed's data and visible
     * holder.
     */
    @Override
    public void onLikeDataRequest(int dataIndex) {
        String id = mHomeRecommendAdapter.getDataList().get(dataIndex).getId();
        //点赞通知关注数据改变
        EventBus.getDefault().post(new UpLikeEvent("1",id,"0"));
        setVideoLikeData(true,dataIndex);
    }

    @Override
    public void onLikeDataError(int dataIndex) {

    }

    @Override
    public void onCancelLikeDataRequest(int dataIndex) {
        String id = mHomeRecommendAdapter.getDataList().get(dataIndex).getId();
        //点赞通知关注数据改变
        EventBus.getDefault().post(new UpLikeEvent("0",id,"0"));
        setVideoLikeData(false,dataIndex);
    }

    @Override
    public void onCancelLikeDataError(int dataIndex) {

    }
    
    /**
     * The item's praise field and its icons change together, but only when that item's page is
     * attached. For a detached page the data list is left as it was.
     */
    private void setVideoLikeData(boolean isLike, int dataIndex) {
        int childCount = mViewPagerImpl.getChildCount();
        for(int i=0; i < childCount; i++){
            View itemView = mViewPagerImpl.getChildAt(i);
            HomeRecommendAdapter.ViewHolder mRecommendHolder = (HomeRecommendAdapter.ViewHolder) itemView.getTag();
            if(mRecommendHolder.getMPosition() == dataIndex){
                if(isLike){
                    mRecommendHolder.getMTikTokView().setLikes(true);
                    mRecommendHolder.getLikesView().setImageResource(R.mipmap.ic_dydz_true);
                    mHomeRecommendAdapter.getDataList().get(dataIndex).setPraise("1");
                }else{
                    mRecommendHolder.getLikesView().setImageResource(R.mipmap.ic_dydz_false);
                    mHomeRecommendAdapter.getDataList().get(dataIndex).setPraise("0");
                    mRecommendHolder.getMTikTokView().setLikes(false);
                }
                mRecommendHolder.getLikesView().invalidate();
            }
        }
    }


    @Override
    public void followBtnClick(HomeFollowItem item, int index) {
        // On success, onFollowInfoDataRequest marks every item by that user with follow "2".
        presenter.followInfoData(item.getUserId(),index);
    }

    @Override
    public void onFollowInfoDataRequest(int dataIndex) {
        String userId = mHomeRecommendAdapter.getDataList().get(dataIndex).getUserId();
        upUserFollow(userId,"2");
    }

    @Override
    public void onFollowInfoDataError(int dataIndex) {

    }

    @Override
    public void onCancelFollowDataRequest(int dataIndex) {

    }

    @Override
    public void onCancelFollowDataError(int dataIndex) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpVideoEvent(UpVideoEvent event) {
        getActivity().runOnUiThread(() -> {
            upUserFollow(event.getUserId(),event.getFollow());
        });
    }

    /**
     * The first pass updates every data item by that user, since one user can own several videos.
     * The second pass updates only attached holders: follow "0" shows the follow button and any
     * other value hides it. Example: if the user owns attached items 2 and 5, follow "2" hides
     * both buttons.
     */
    public void upUserFollow(String thisUserId, String follow){
        int childCount = mViewPagerImpl.getChildCount();
        int size = mHomeRecommendAdapter.getDataList().size();
        for(int i=0;i<size;i++){
            if(mHomeRecommendAdapter.getDataList().get(i).getUserId().equals(thisUserId)){
                mHomeRecommendAdapter.getDataList().get(i).setFollow(follow);
            }
        }
        for(int i = 0; i< childCount; i++){
            View childAt = mViewPagerImpl.getChildAt(i);
            HomeRecommendAdapter.ViewHolder mRecommendHolder = (HomeRecommendAdapter.ViewHolder) childAt.getTag();
            // The holder's position is used as an index into the data list, so it must be in range
            // for the current list.
            String userId = mHomeRecommendAdapter.getDataList().get(mRecommendHolder.getMPosition()).getUserId();
            if(userId.equals(thisUserId)){
                if(follow.equals("0")){
                    mRecommendHolder.getFollowView().setVisibility(View.VISIBLE);
                }else{
                    mRecommendHolder.getFollowView().setVisibility(View.GONE);
                }
                mRecommendHolder.getFollowView().invalidate();
            }
        }
    }


    /**
     * These repeat showDialog and dismissDialog because a second callback interface also asks for
     * the loading dialog.
     */
    @Override
    public void showLoadingDialog() {
        LoadDialog.Companion.show(mContext);
    }

    @Override
    public void dismissLoadingDialog() {
        LoadDialog.Companion.dismiss(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to a destroyed fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void userPicClick(HomeFollowItem item, int index) {
        // UserDetailsActivity receives the user id followed by "0".
        ArrayList<String> list = new ArrayList<>();
        list.add(item.getUserId());
        list.add("0");
        To.INSTANCE.intentArrayList(list, UserDetailsActivity.class);
    }


    @Override
    protected int layoutID() {
        // This layout must contain the vp2 and refreshLayout views that initViewPager looks up.
        return R.layout.fragment_recommend;
    }


}
