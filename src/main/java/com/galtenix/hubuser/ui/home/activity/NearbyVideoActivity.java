/*
 * Shows a vertical ViewPager2 of videos that arrive through the intent as a list, a start index
 * and a page number. It plays one at a time by moving a single shared VideoView into the container
 * of the selected item. More pages come from NearbyVideoPresenter, whose callbacks refresh or
 * extend the adapter's list and then restart playback. Like and follow changes are written into
 * both the adapter data and the ViewHolders currently attached to the pager. EventBus events keep
 * these states matched with other screens. Within initActivityData, the views and the player must
 * exist before the intent data is applied.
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
import com.galtenix.hubuser.ui.home.mvp.presenter.NearbyVideoPresenter;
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

// 附近的视频View
public class NearbyVideoActivity
        extends  VideoRecommendActivity<VideoView> implements SwipeRefreshLayout.OnRefreshListener,    // 下拉刷新回调
                                                NearbyVideoView,
                                                HomeRecommendAdapter.HomeRecommendAdapterCall,   // 首页推荐适配器回调 ( 这里用的是同一个适配器 )
                                                SelectVideoDialog.SelectVideoDialogCall,    // 选择视频弹框
                                                SelectVideoUtils.SelectVideoCall,   // 选择视频工具类
                                                ShareDialog.ShareCall,
                                                HomeCommentDialog.HomeCommentCall{
    
    // NearbyVideoPresnter 方法实现
    private NearbyVideoPresenter         presenter;
    
    // 选择视频工具类
    private SelectVideoUtils             selectVideoUtils;
    
    /**
     * Page number read from the intent extra "pager" and handed to presenter.setVideoListPager
     * before any loadMore call.
     */
    private int                          pager = 0;
    
    private SwipeRefreshLayout refreshLayout;
    
    private ViewPager2                   mViewPager;
    
    /**
     * Obtained in addIntentDataView. It supplies the playable URL in startPlay and is paused or
     * resumed around mCurPos by the page scroll state callback.
     */
    private PreloadManager               mPreloadManager;
    
    // ViewPager 实现者
    private RecyclerView mViewPagerImpl;
    
    /**
     * One controller shared by every page; each startPlay adds the newly chosen item's TikTok view
     * to it as a control component.
     */
    private TikTokController             mController;
    
    /**
     * Position last started by startPlay, 0 until then. onPageSelected ignores a page equal to it,
     * so selecting page 0 first never restarts playback.
     */
    private int                          mCurPos;
    
    /**
     * Built with "3", the same layout type string this class puts into the UpLikeEvent objects it
     * posts and into userPicClick's intent list.
     */
    private HomeRecommendAdapter         mHomeRecommendAdapter = new HomeRecommendAdapter("3",this);
    
    /**
     * Intent list as received; later refreshes replace the adapter's list but not this field.
     */
    private ArrayList<HomeFollowItem> dataList;
    
    /**
     * Start position from the intent extra "index", reused by the first successful load-more to
     * jump back to it.
     */
    private int index = 0;
    
    /**
     * Set only when the screen opens on the last item; the next successful load-more then
     * re-selects index, restarts playback and clears it.
     */
    private boolean isLoading;
    
    private ImageView returnView;
    
    /**
     * Dialog instances are created once and reused on every click, unlike the download and comment
     * dialogs.
     */
    private SelectVideoDialog            selectPicDialog = new SelectVideoDialog();
    
    private ShareDialog shareDialog = new ShareDialog();
    
    @Override
    protected void setActivityTitle() {
        // Registration lets the @Subscribe methods below receive like and follow events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        selectVideoUtils = new SelectVideoUtils(this,this);
        presenter        = new NearbyVideoPresenter(this,this,this);
    }
    
    @Override
    protected void initActivityData() {
        // Order matters: addIntentDataView uses refreshLayout and mViewPager from initViewPager,
        // and the play it posts needs mVideoView from initVideoView.
        initViewPager();
        initVideoView();
        addIntentDataView();
    }
    
    private void addIntentDataView() {
        // Default 0 applies when the extra is absent, as for "index" below.
        pager = getIntent().getIntExtra("pager",0);
        
        index = getIntent().getIntExtra("index",0);
    
        dataList = (ArrayList<HomeFollowItem>) getIntent().getSerializableExtra("data");
        
        mHomeRecommendAdapter.setRefreshListData(dataList);
        
        mPreloadManager = PreloadManager.getInstance(this);
        
        refreshLayout.setOnRefreshListener(this);
        
        presenter.setVideoListPager(pager);
        
        setIntentData(dataList);
    
        // 判断跳到第几个
        if(dataList.size()-1 == index){
            isLoading = true;
            if (index == mCurPos) presenter.loadMore(); // 加载更多数据 (else setIntentData's page change asked for it)
        }else{
            // 跳到第index个  第一个参数：项索引    第二个参数：是否需要平滑滚动到目标位置( false不需要平滑滚动，视频跳转不需要滚动的效果 )
            mViewPager.setCurrentItem(index,false);
            // Posting lets the page change apply first, so the target item's ViewHolder is
            // attached when startPlay scans for it.
            mViewPager.post( ()-> startPlay(index)); // 播放第pose个视频
        }
    }
    
    // 设置跳转到点击的位置
    private void setIntentData(ArrayList<HomeFollowItem> records){
        // 为ViewPager2 设置数据
        mHomeRecommendAdapter.setRefreshListData(records);
        // 跳到第index个  第一个参数：项索引    第二个参数：是否需要平滑滚动到目标位置( false不需要平滑滚动，视频跳转不需要滚动的效果 )
        mViewPager.post( ()-> startPlay(this.index)); // 播放第pose个视频
        mViewPager.setCurrentItem(index,false);
    }
    
    @Override
    protected void clickListener() {
        // Back button only closes the activity; playback is released by onDestroy.
        returnView.setOnClickListener(v->finish()); // 返回键
    }
    
    private void initVideoView() {
        // A single VideoView is moved between pages rather than one per item; looping keeps the
        // current video repeating until another page is selected.
        mVideoView = new VideoView(this); // 创建视频组建
        mVideoView.setLooping(true); // 视频循环播放
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create()); // 设置视频组建展示样式 --> 展示的是个抖音效果
        mController = new TikTokController(this); // 创建 TiKtok 播放视频控制器
        mVideoView.setVideoController(mController); // 为视频组建设置控制器
    }
    
    @Override
    public void onRefresh() { // 发起刷新请求
        presenter.refresh();
    }
    
    /**
     *      刷新数据成功  回调
     */
    @Override
    public void refreshOnDataRequest(ArrayList<HomeFollowItem> records) {
        refreshLayout.setRefreshing(false); // 关闭刷新动画
        mHomeRecommendAdapter.setRefreshListData(records);
        upItemDataNotifyItem(0);
    }
    
    /**
     *        刷新数据失败   回调
     */
    @Override
    public void refreshError() {
        // Only stops the spinner; the current list and playback are left as they are.
        refreshLayout.setRefreshing(false); // 关闭刷新动画
    }
    
    /**
     *             加载更多数据成功  回调
     */
    @Override
    public void loadMoreOnDataRequest(ArrayList<HomeFollowItem> records) {
        // Empty pages are ignored, so a load returning nothing leaves the list unchanged.
        if(records.size() > 0){  // 返回数据大于0
            mHomeRecommendAdapter.addListData(records);
        }
        
        // Example: opened at index 4 of 5 with isLoading true. After the new items are appended,
        // the pager is set to 4 again and position 4 is replayed on a later main-thread pass.
        if(isLoading){
            isLoading = false;
            // 跳到第index个  第一个参数：项索引    第二个参数：是否需要平滑滚动到目标位置( false不需要平滑滚动，视频跳转不需要滚动的效果 )
            mViewPager.setCurrentItem(index,false);
            new Handler().post(()->{
                upItemDataNotifyItem(this.index);
            });
        }
    }
    
    @Override
    public void loadMoreOnError() {
        // Only a tip is shown; isLoading stays set, so a later successful load still performs the
        // jump.
        To.INSTANCE.Tips("获取视频失败，请检查您的网络连接");
    }
    
    private void initViewPager() {
        returnView  = findViewById(R.id.return_view);
        
        mViewPager  = findViewById(R.id.vp2); // 获取 ViewPager2 组件
        
        refreshLayout = findViewById(R.id.refreshLayout);
        
        // A large offscreen limit keeps many neighbouring pages laid out. That gives the child
        // scans in startPlay, setVideoLikeData and upUserFollow more attached ViewHolders to
        // match.
        mViewPager.setOffscreenPageLimit(20); // 左右两侧缓存页数 // 缓存粒度调大
    
        mViewPager.setAdapter(mHomeRecommendAdapter); // 为View Pager 设置适配器
    
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER); // 设置滚动到边界时的模式：关闭边缘滚动效果（不显示过度滚动的阴影效果）
    
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback(){ // 滑动方向监听器，实现预加载
            // Page that was current when the user began dragging, recorded in
            // onPageScrollStateChanged.
            private int mCurItem;
            // Set in onPageScrolled and passed to the preload manager as the scroll direction.
            // Example: dragging from page 5 toward page 4 reports position 4, which is below 5, so
            // this becomes true.
            private boolean mIsReverseScroll;
        
            /**
             * position :  当前页面的位置
             * positionOffset:  偏移量，范围为 [0,1),
             * positionOffsetPixels : 偏移量像素 , 范围类似于 跟 positionOffset 类似
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Same position as the drag start means no direction change to record.
                if(position == mCurItem){
                    return;
                }
                
                // 当前项索引大于目标项
                mIsReverseScroll = position < mCurItem;
            }
        
            @Override
            public void onPageSelected(int position) { // 当选择一个新页面时，将调用此方法。
                super.onPageSelected(position);
            
                // Skips re-selecting the page already playing, which also covers setCurrentItem
                // calls that land on mCurPos.
                if(position == mCurPos){
                    return;
                }
            
                mViewPager.post( ()-> startPlay(position)); // 播放第pose个视频
            
                // Reaching the final item asks for the next page. With 10 items, selecting
                // position 9 triggers loadMore.
                if(position == mHomeRecommendAdapter.getDataList().size()-1){
                    presenter.loadMore(); // 加载更多数据
                }
            
            }
        
            /**
             * state:  当前滚动状态。*/
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // 拖动状态
                if(state == ViewPager2.SCROLL_STATE_DRAGGING){
                    // Captures the drag start page used by onPageScrolled to work out direction.
                    mCurItem = mViewPager.getCurrentItem();
                }
    
            	//加载一下页的视频
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            
            }
        });
        
        // ViewPager2 hosts its pages in an internal RecyclerView as its first child; the cast
        // relies on that.
        mViewPagerImpl = (RecyclerView) mViewPager.getChildAt(0); // 获取 ViewPager 实现的 RecyclerView 视图
    
    }
    
    private void startPlay(int position) {
        // Each attached item view's tag must hold its HomeRecommendAdapter.ViewHolder, and
        // getMPosition gives the data index it shows. If no attached child matches position,
        // nothing plays and mCurPos stays unchanged.
        int count = mViewPagerImpl.getChildCount(); // 获取视频列表 Item 个数
        for (int i = 0; i < count; i++) {
            // 基本流程 : 先找到播放位置的View，然后将播放器添加到这个 View 中.
            View itemView   = mViewPagerImpl.getChildAt(i); // 获取第i个ItemView
            
            HomeRecommendAdapter.ViewHolder viewHolder = (HomeRecommendAdapter.ViewHolder) itemView.getTag(); // 获取播放 ViewHolder
            
            if (viewHolder.getMPosition() == position) { // 判断当前滚动位置是否是 ViewHolder 滚动的位置
                // Release then detach before reuse, since a view can have only one parent and the
                // player must stop the previous source.
                mVideoView.release(); // 释放原本播放组建的资源
                Utils.removeViewFormParent(mVideoView); // 将播放组建从原父布局中移除
                HomeFollowItem item = mHomeRecommendAdapter.getDataList().get(position); // 获取本次播放的视频数据
                // The item's video address is passed through the preload manager, which may return
                // a locally cached URL.
                String videoUrl = mPreloadManager.getPlayUrl(item.getVideo()); // 获取本地缓存的视频
                mVideoView.setUrl(videoUrl); // 设置视频播放地址
                mController.addControlComponent(viewHolder.getMTikTokView(), true); // 将播放数据，设置到当前控制中
                // Inserting at child index 0 places the player beneath the item's other overlay
                // views.
                viewHolder.getMPlayerContainer().addView(mVideoView, 0); // 将播放器组建添加进行页面
                mVideoView.start(); // 播放视频
                mCurPos = position;
                break;
            }
        }
    }
    
    /**
     *             发布视频点击 回调
     * @param item
     */
    @Override
    public void addVideoClick(HomeFollowItem item, int pager) {
        // 展示选择视频弹框
        selectPicDialog.setSelectVideoDialogCall(this);
        // Arguments are unused; the dialog calls back openPhotoVideo on this activity.
        selectPicDialog.show(this);
    }
    
    @Override
    public void openPhotoVideo() {
        // 打开相册选择视频
        selectVideoUtils.openPhotoVideo();
    }
    
    @Override
    public void selectVideo(String video) {
        // 相册选择视频
        ArrayList<String> dataList = new ArrayList<>();
        dataList.add(video);
        // A single path is wrapped in a list because To.intentArrayList takes a list for the
        // target activity.
        To.INSTANCE.intentArrayList(dataList,ReleaseVideoActivity.class); // 跳转去发布分享页面
    }
    
    /**
     *              视频转发点击
     * @param item
     * @param pager
     */
    @Override
    public void shareClick(HomeFollowItem item, int pager) {
        // Share data carries only the description, the video address and the "video" type.
        ShareBean shareBean = new ShareBean();
        shareBean.setContent(item.getContent()); // 视频描述
        shareBean.setVideoFile(item.getVideo()); // 分享视频地址
        shareBean.setShareType("video");  // 视频分享
        shareDialog.setShareData(shareBean,this);
        shareDialog.show(this);
    }
    
    @Override
    public void downloadBtnClick(String file, String type) {
        // A new dialog per click, carrying the file and type given by the adapter.
        DownloaderFileDialog downloaderFileDialog = new DownloaderFileDialog();
        downloaderFileDialog.setDownloaderFileData(file,type);
        downloaderFileDialog.show(this);
    }
    
    /**
     *             评论点击流程
     * @param item          视频数据信息
     * @param position      点击进入 视频位置
     */
    @Override
    public void commentClick(HomeFollowItem item, int position) {
        // 展示评论TA人弹框
        HomeCommentDialog homeCommentDialog = new HomeCommentDialog();
        homeCommentDialog.setHomeCommentCall(item,this);
        homeCommentDialog.show(this);
    }
    
    @Override
    public void showDialog() {
        // 展示加载动画
        LoadDialog.Companion.show(this);
    }
    
    @Override
    public void dismissDialog() {
        // 关闭加载动画
        LoadDialog.Companion.dismiss(this);
    }
    
    @Subscribe
    public void getUpLikeEvent(UpLikeEvent upLikeEvent){
        // Runs on the posting thread, since no thread mode is given. Events tagged "3" are the
        // ones this class posts itself after its own requests and have already been applied, so
        // they are skipped. A likes value of "0" means unlike; any other value means like.
        int index = mHomeRecommendAdapter.indexOfVideo(upLikeEvent.getVideoId());
        if(!upLikeEvent.getLayoutType().equals("3")){ // 判断是否是当前页面传过来的点赞数据
            if(upLikeEvent.getLikes().equals("0")){ // 取消点赞
                setVideoLikeData(false,index);
            }else{ // 点赞
                setVideoLikeData(true,index);
            }
        }
    }
    
    /**
     *           页面点赞  点击回调
     * @param item          点赞数据
     * @param dataIndex     第几个ItemView
     */
    @Override
    public void likesViewClick(HomeFollowItem item, int dataIndex) {
        // Praise "0" means not yet liked, so the click likes; any other value cancels the like.
        if(item.getPraise().equals("0")){ // 未点赞
            // 点赞请求
            presenter.likeVideo(item.getId(),dataIndex);
        }else{ // 取消点赞
            // 取消点赞请求
            presenter.cancelLikeData(item.getId(),dataIndex);
        }
    }
    
    /**
     *             点赞成功 回调
     * @param dataIndex     第几个ItemView
     */
    @Override
    public void onLikeDataRequest(int dataIndex) {
        // Broadcasts with layout type "3" so other screens update while getUpLikeEvent here
        // ignores it, then updates this screen directly.
        String id = mHomeRecommendAdapter.getDataList().get(dataIndex).getId();
        EventBus.getDefault().post(new UpLikeEvent("1",id,"3"));
        setVideoLikeData(true,dataIndex);
    }
    
    /**
     *          点赞失败 回调
     * @param dataIndex     第几个ItemView
     */
    @Override
    public void onLikeDataError(int dataIndex) {
        // 未处理  点赞失败暂时不处理
    }
    
    /**
     *          取消点赞成功 回调
     * @param dataIndex     第几个ItemView
     */
    @Override
    public void onCancelLikeDataRequest(int dataIndex) {
        // Same pattern as onLikeDataRequest, with "0" as the likes value.
        String id = mHomeRecommendAdapter.getDataList().get(dataIndex).getId();
        EventBus.getDefault().post(new UpLikeEvent("0",id,"3"));
        setVideoLikeData(false,dataIndex);
    }
    
    /**
     *          取消点赞失败 回调
     * @param dataIndex     第几个ItemView
     */
    @Override
    public void onCancelLikeDataError(int dataIndex) {
        // 未处理  取消点赞失败暂时不处理
    }
    
    /**
     *            设置点赞数据
     * @param type          true 点赞    false  取消点赞
     * @param dataIndex     第几个ItemView
     */
    private void setVideoLikeData(boolean type, int dataIndex) {
        // Both the icons and the praise flag in the list change only when an attached ViewHolder
        // shows dataIndex. An item that is not laid out keeps its old flag.
        int count = mViewPagerImpl.getChildCount(); // 获取视频列表 Item 个数
        for (int i = 0; i < count; i++) {
            View itemView   = mViewPagerImpl.getChildAt(i); // 获取第i个ItemView
            HomeRecommendAdapter.ViewHolder viewHolder = (HomeRecommendAdapter.ViewHolder) itemView.getTag(); // 获取当前页面ViewHolder
            if(viewHolder.getMPosition() == dataIndex){ // 判断点赞数据，是否是当前播放视频
                if(type){ // 点赞
                    viewHolder.getMTikTokView().setLikes(true); // 设置视频点赞icon
                    viewHolder.getLikesView().setImageResource(R.mipmap.ic_dydz_true); // 设置列表点赞icon
                    mHomeRecommendAdapter.getDataList().get(dataIndex).setPraise("1");
                }else{ // 取消点赞
                    viewHolder.getLikesView().setImageResource(R.mipmap.ic_dydz_false);
                    mHomeRecommendAdapter.getDataList().get(dataIndex).setPraise("0");
                    viewHolder.getMTikTokView().setLikes(false);
                }
                viewHolder.getLikesView().invalidate(); // 重新绘制这个视图，当且仅当它可见时 ← 强制刷新按钮
            }
        }
    }
    
    /**
     *      局部刷新列表项 位置
     * @param position
     */
    private void upItemDataNotifyItem(int position){
        // Posts a play for the position so it runs after any pending pager layout; the adapter is
        // not notified.
        mViewPager.post( ()-> startPlay(position)); // 播放第pose个视频
    }
    
    /**
     *      关注作者点击回调
     * @param item          关注数据
     * @param dataIndex     第几个ItemView
     */
    @Override
    public void followBtnClick(HomeFollowItem item, int dataIndex) {
        // Follows the item's author; the presenter answers through onFollowInfoDataRequest or
        // onFollowInfoDataError.
        presenter.followInfoData(item.getUserId(),dataIndex);
    }
    
    /**
     *             关注成功回调
     * @param dataIndex     第几个ItemView
     */
    @Override
    public void onFollowInfoDataRequest(int dataIndex) {
        // Marks every item by that author as followed, not just the tapped one.
        String userId = mHomeRecommendAdapter.getDataList().get(dataIndex).getUserId();
        upUserFollow(userId,"1");
    }
    
    // 其他页面更新关注状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpVideoEvent(UpVideoEvent upVideoEvent){
        // Delivered on the main thread because upUserFollow touches views.
        upUserFollow(upVideoEvent.getUserId(),upVideoEvent.getFollow());
    }
    
    /**
     *            更新用户关注
     * @param upUserId          需要更新的用户ID
     * @param followStatus      操作指令 (0未关注，1已关注)
     */
    public void upUserFollow(String upUserId,String followStatus){
        // Works in two passes: first the follow flag of every list item by that user, then the
        // follow button of each attached ViewHolder. Example: three videos by the same user,
        // status "1": all three items get "1", and any of them on screen hide their button. Status
        // "0" shows the button; any other value hides it.
        int count = mViewPagerImpl.getChildCount(); // 获取视频列表 Item 个数
        
        int homeData = mHomeRecommendAdapter.getDataList().size();
        
        for (int i = 0; i < homeData; i++) { // 循环列表关注数据
            if(mHomeRecommendAdapter.getDataList().get(i).getUserId().equals(upUserId)){ // 判断当前关注数据是否和刷新用户数据相同
                mHomeRecommendAdapter.getDataList().get(i).setFollow(followStatus); // 更新关注状态
            }
        }
        
        for (int i = 0; i < count; i++) {
            View itemView   = mViewPagerImpl.getChildAt(i); // 获取第i个ItemView
            
            // 按 ItemView 对应的数据位置取用户ID
            String userId = mHomeRecommendAdapter.getDataList().get(((HomeRecommendAdapter.ViewHolder) itemView.getTag()).getMPosition()).getUserId();
            
            HomeRecommendAdapter.ViewHolder viewHolder = (HomeRecommendAdapter.ViewHolder) itemView.getTag(); // 获取当前页面ViewHolder
            
            if(userId.equals(upUserId)){
                if(followStatus.equals("0")){
                    viewHolder.getFollowView().setVisibility(View.VISIBLE); // 展示关注按钮
                }else{
                    viewHolder.getFollowView().setVisibility(View.GONE); // 隐藏关注按钮
                }
    
                viewHolder.getFollowView().invalidate(); // 重新绘制这个视图，当且仅当它可见时 ← 强制刷新按钮
                
            }
        }
    }
    
    /**
     *             关注失败回调
     * @param dataIndex     第几个ItemView
     */
    @Override
    public void onFollowInfoDataError(int dataIndex) {
    
    }
    
    /**
     *             取消关注成功回调
     * @param dataIndex     第几个ItemView
     */
    @Override
    public void onCancelFollowDataRequest(int dataIndex) {
    
    }
    
    /**
     *             取消关注失败回调
     * @param dataIndex     第几个ItemView
     */
    @Override
    public void onCancelFollowDataError(int dataIndex) {
    
    }
    
    @Override
    public void showLoadingDialog() {
        LoadDialog.Companion.show(this);
    }
    
    @Override
    public void dismissLoadingDialog() {
        LoadDialog.Companion.dismiss(this);
    }
    
    // ------------------ 页面生命周期 -----------------------------------------
    
    // 继续播放视频
    public void videoResume(){
        // Null check covers lifecycle calls that arrive before initVideoView has created the
        // player.
        if(mVideoView!=null){
            mVideoView.resume();
        }
    }
    // 暂停视频播放
    public void videoPause(){
        if(mVideoView!=null){
            mVideoView.pause();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Playback follows the activity: resumed in onResume, paused in onPause.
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
        // Releases the shared player and stops EventBus delivery to this destroyed activity.
        mVideoView.release(); // 释放视频
        EventBus.getDefault().unregister(this); // 解注册
    }

    @Override
    protected int getActivityLayout() { return R.layout.activity_nearby_video; }
    
    @Override
    public void userPicClick(HomeFollowItem homeFollowItem,int position) {
        // 获取用户ID
        ArrayList<String> dataList = new ArrayList<>();
        // The list carries the author's user id, then the "3" type string, in that order for
        // UserDetailsActivity.
        dataList.add(homeFollowItem.getUserId()); // 添加用户ID
        dataList.add("3"); // 添加跳转类型
        To.INSTANCE.intentArrayList(dataList,UserDetailsActivity.class);
    }
}
