/*
 * Screen for publishing a video: it receives video URLs through the "list" intent extra, previews
 * the first one as a thumbnail, and collects a caption and a location into the presenter's shared
 * request body before submitting it. The location arrives asynchronously: tapping the address row
 * opens PoiActivity, and the chosen place comes back as a PoiEvent over EventBus. For that reason
 * the registration in setActivityTitle must stay paired with the unregister in onDestroy. When the
 * upload succeeds, the presenter calls onSendVideoDataRequest, and its dialog closes the screen
 * through dismissClick.
 */
package com.galtenix.hubuser.ui.home.activity

import com.bumptech.glide.Glide
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BaseContext
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.home.mvp.presenter.ReleaseVideoPresenter
import com.galtenix.hubuser.ui.home.mvp.view.ReleaseVideoView
import com.galtenix.hubuser.utils.location.PoiActivity
import com.galtenix.hubuser.utils.location.PoiEvent
import com.galtenix.hubuser.utils.other.To
import kotlinx.android.synthetic.main.activity_release_video.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 发布视频界面
 */
class ReleaseVideoActivity : BaseActivity(), ReleaseVideoView, AppOneDialog.AppToastDialogCall {

    /**
     * Null when the launching intent carries no "list" extra; every use below guards it with a
     * safe call.
     */
    private val videoUrlList by lazy { intent.getStringArrayListExtra("list") }
    private val presenter by lazy { ReleaseVideoPresenter(this, this, this) }

    override fun getActivityLayout(): Int = R.layout.activity_release_video

    override fun setActivityTitle() {
        EventBus.getDefault().register(this)
        title_content.text = "发布视频"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        videoUrlList?.let { Glide.with(BaseContext.context).load(it[0]).into(video_image) }
    }

    override fun clickListener() {
        To.viewClick(return_view).subscribe { finish() }
        To.viewClick(send_btn).subscribe { sendBtnClick() }
        To.viewClick(video_image).subscribe { intentVideoPlay() }
        To.viewClick(address_layout).subscribe { addressLayoutClick() }
    }

    private fun addressLayoutClick() {
        To.intentA(PoiActivity::class.java)
    }

    private fun sendBtnClick() {
        presenter.body.content = content_text.text.toString()
        // With no URL list this returns before the request is sent, though the caption assigned
        // just above stays on the body.
        presenter.body.video = videoUrlList?.get(0) ?: return
        presenter.data.logicRequest(presenter.body)
    }

    private fun intentVideoPlay() {
        videoUrlList?.let { To.intentArrayList(it, VideoPlayActivity::class.java) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPoiEvent(event: PoiEvent) {
        // Province, city, area name and place title are joined with no separator, and the same
        // string is both shown and stored on the request body.
        val address = event.poiItem.provinceName + event.poiItem.cityName + event.poiItem.adName + event.poiItem.title
        presenter.body.latitude = event.poiItem.latLonPoint.latitude.toString()
        presenter.body.longitude = event.poiItem.latLonPoint.longitude.toString()
        address_text.text = address
        presenter.body.address = address
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onSendVideoDataRequest() {
        AppOneDialog().setContent("上传视频成功").setCall(this).show(context)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    /**
     * Invoked from the success dialog's callback, so the screen closes only after that dialog is
     * dismissed.
     */
    override fun dismissClick() {
        finish()
    }
}
