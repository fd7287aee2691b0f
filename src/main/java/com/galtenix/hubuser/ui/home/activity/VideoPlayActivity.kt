/*
 * Full-screen page that plays one video and lets the user pick another one for publishing. The
 * address comes from the first entry of the "list" string array extra, or the built-in default
 * address when there is no such extra. Playback follows the activity lifecycle: it pauses in
 * onPause, resumes in onResume and is released in onDestroy. The change button opens a dialog with
 * this activity as its callback. Picking a local video closes any open ReleaseVideoActivity,
 * starts a fresh one with that single path, and ends this page.
 */
package com.galtenix.hubuser.ui.home.activity

import android.app.Activity
import android.os.Bundle

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.home.dialog.SelectVideoDialog
import com.galtenix.hubuser.utils.other.SelectVideoUtils
import com.galtenix.hubuser.utils.other.To

import kotlinx.android.synthetic.main.activity_video_play.*

import xyz.doikki.videocontroller.StandardVideoController

/**
 * 播放视频
 */
class VideoPlayActivity: BaseActivity(),
    SelectVideoDialog.SelectVideoDialogCall,
    SelectVideoUtils.SelectVideoCall
{

    //选择视频弹窗
    private val selectVideoDialog = SelectVideoDialog()
    //视频独立控制器，
    private val controller by lazy { StandardVideoController(this) }

    //视频传过来的视频列表
    private val videoUrlList by lazy { intent.getStringArrayListExtra("list") }

    //选择视频结果辅助列
    private val selectVideoUtils by lazy { SelectVideoUtils(context as Activity,this) }

    //当前视频URL
    private var videoUrl = "https://aweme.snssdk.com/aweme/v1/playwm/?video_id=v0300fea0000c1fb9lpv2pd3302u4bgg&ratio=720p&line=0"

    // Going full screen comes before super.onCreate, so the window flags are already set before
    // anything the base class does there.
    override fun onCreate(savedInstanceState: Bundle?) {
        //设置全屏
        ScreenUtils.setFullScreen(this)
        super.onCreate(savedInstanceState)
    }

    override fun setActivityTitle() {

    }

    // The extra is null when the caller sent no "list". A non-null list must hold at least one
    // entry, because only index 0 is read. The controller must be attached before start so that
    // playback begins with its UI in place.
    override fun initActivityData() {
        //获取传递过来的视频列表
        if (this.videoUrlList != null){
            //视频地址获取到列表中第一个
            this.videoUrl = this.videoUrlList!![0]
        }
        //播放视频
        videoView.setUrl(this.videoUrl)
        //初始化控制器
        videoView.setVideoController(controller)
        //开始播放
        videoView.start()
    }

    // Both clicks go through To.viewClick subscriptions rather than plain listeners.
    override fun clickListener() {
        //返回点击
        To.viewClick(return_view).subscribe {
            //结束页面
            finish()
        }
        To.viewClick(choice_btn).subscribe {
            choiceBtnClick()
        }
    }

    /**
     * 更换视频按钮点击
     */
    private fun choiceBtnClick(){
        // The callback is set again on every click, right before show, so the dialog always
        // reports back to this activity.
        this.selectVideoDialog.setSelectVideoDialogCall(this)
        this.selectVideoDialog.show(context)
    }

    /**
     * 选择本地视频
     */
    override fun selectVideo(video: String) {
        //关闭已打开的发布视频页面
        ActivityUtils.finishActivity(ReleaseVideoActivity::class.java)
        //视频数据
        val videoList = arrayListOf(video)
        //将视频数据放入到发布页面
        To.intentArrayList(videoList,ReleaseVideoActivity::class.java)
        //结束当前页面
        finish()
    }

    /**
     * 视频相册按钮点击
     */
    override fun openPhotoVideo(){
        // The picker helper was built with this activity as its callback, and the picker itself is
        // opened lazily on first use.
        this.selectVideoUtils.openPhotoVideo()
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_video_play
    }

    /**
     * 页面暂停时暂停视频
     */
    override fun onPause() {
        // Each lifecycle override calls super first and then forwards the same step to the player,
        // so the video never keeps playing while the page is hidden.
        super.onPause()
        //暂停
        videoView.pause()
    }

    /**
     * 页面恢复，恢复视频
     */
    override fun onResume() {
        super.onResume()
        //恢复
        videoView.resume()
    }

    /**
     * 销毁时销毁视频
     */
    override fun onDestroy() {
        super.onDestroy()
        //销毁视频
        videoView.release()
    }

    /**
     * 重写返回上一层
     */
    override fun onBackPressed() {
        // When the player handles back itself, the activity stays open. Only an unhandled back
        // press reaches the default behaviour, which finishes the page.
        if (!videoView.onBackPressed()) {
            super.onBackPressed()
        }
    }

}
