/*
 * Drives a single video's detail screen: it fetches the details, fills the view with them, and
 * toggles the like and follow state on taps. getVideoDetailsDataApi stores the video id in the
 * like, cancel-like and details bodies before requesting. The details reply then copies the
 * author's id into the follow body, so likesClick and followClick depend on that earlier setup.
 * videoPraise mirrors the like state shown on screen and changes only when a like or cancel-like
 * request succeeds. Failed like, cancel-like and follow requests leave the screen unchanged.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.home.mvp.bean.CancelLikeBean
import com.galtenix.hubuser.ui.home.mvp.bean.FollowInfoBean
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem
import com.galtenix.hubuser.ui.home.mvp.bean.LikeBean
import com.galtenix.hubuser.ui.home.mvp.body.CancelLikeBody
import com.galtenix.hubuser.ui.home.mvp.body.FollowInfoBody
import com.galtenix.hubuser.ui.home.mvp.body.LikeBody
import com.galtenix.hubuser.ui.home.mvp.data.CancelLikeData
import com.galtenix.hubuser.ui.home.mvp.data.FollowInfoData
import com.galtenix.hubuser.ui.home.mvp.data.LikeData
import com.galtenix.hubuser.ui.user.mvp.bean.VideoDetailsBean
import com.galtenix.hubuser.ui.user.mvp.body.VideoDetailsBody
import com.galtenix.hubuser.ui.user.mvp.data.VideoDetailsData
import com.galtenix.hubuser.ui.user.mvp.view.VideoDetailsView

import io.reactivex.disposables.Disposable

class VideoDetailsPresenter(owner: LifecycleOwner, val view: VideoDetailsView, val context: Context):
    BasePresenter(owner, view, context),
    VideoDetailsData.VideoDetailsDataCall,
    LikeData.LikeDataCall,
    CancelLikeData.CancelLikeDataCall,
    FollowInfoData.FollowInfoDataCall
{

    // 1 means liked and anything else means not liked. It starts at -1, so a tap before the
    // details arrive sends a like request.
    private var videoPraise = -1

    private val videoDetailsBody = VideoDetailsBody()
    private val videoDetailsData = VideoDetailsData(this)

    private val cancelLikeBody = CancelLikeBody()
    private val cancelLikeData = CancelLikeData(this)

    private val likeBody = LikeBody()
    private val likeData = LikeData(this)

    private val followInfoBody = FollowInfoBody()
    private val followInfoData = FollowInfoData(this)

    override fun presenterDestroy() {}

    fun getVideoDetailsDataApi(videoId: String) {
        likeBody.praiseId = videoId
        cancelLikeBody.praiseId = videoId
        videoDetailsBody.videoId = videoId
        videoDetailsData.logicRequest(videoDetailsBody)
    }

    override fun onVideoDetailsData(data: VideoDetailsBean) {
        view.onVideoDetailsData()
        setVideoLayoutView(data.data)
    }

    private fun setVideoLayoutView(data: HomeFollowItem) {
        // Seeds the local like state from the server so the first tap picks like or cancel
        // correctly.
        videoPraise = data.praise.toInt()
        followInfoBody.followId = data.userId
        setUserVideoLikesView(data.praise.toInt())
        setUserVideoFollowView(data.follow.toInt())
        view.commentAndShareLayoutView(data)
        view.playVideoUrlView(data.video)
        view.setVideoContentView(data.content, data.userName)
        view.setUserPicAndAddressView(data.userHead, data.address)
    }

    private fun setUserVideoFollowView(follow: Int) {
        // A follow value of 1 hides the follow button; any other value shows it.
        if (follow == 1) {
            view.setUserVideoFollowView(View.GONE)
        } else {
            view.setUserVideoFollowView(View.VISIBLE)
        }
    }

    private fun setUserVideoLikesView(praise: Int) {
        // Only 1 selects ic_dydz_true; every other value selects ic_dydz_false.
        if (praise == 1) {
            view.setUserVideoLikesView(R.mipmap.ic_dydz_true)
        } else {
            view.setUserVideoLikesView(R.mipmap.ic_dydz_false)
        }
    }

    override fun onVideoDetailsDataError() {
        view.onVideoDetailsDataError()
    }

    fun likesClick() {
        // Chooses the request from the stored state, e.g. videoPraise 1 sends cancelLikeBody and 0
        // sends likeBody. The state flips only in the success callbacks, so repeated taps before a
        // reply send the same request again.
        if (videoPraise == 1) {
            cancelLikeData.logicRequest(cancelLikeBody)
        } else {
            likeData.logicRequest(likeBody)
        }
    }

    override fun onLikeDataRequest(data: LikeBean) {
        videoPraise = 1
        setUserVideoLikesView(1)
    }

    override fun onLikeDataError() {}

    override fun onCancelLikeDataRequest(data: CancelLikeBean) {
        videoPraise = 0
        setUserVideoLikesView(0)
    }

    override fun onCancelLikeDataError() {}

    fun followClick() {
        followInfoData.logicRequest(followInfoBody)
    }

    override fun onFollowInfoDataRequest(data: FollowInfoBean) {
        // Passing 1 hides the follow button once the follow request succeeds.
        setUserVideoFollowView(1)
    }

    override fun onFollowInfoDataError() {}

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Collects each request's current disposable into the caller's list and skips any that are
        // null.
        likeData.disposable?.let { list.add(it) }
        cancelLikeData.disposable?.let { list.add(it) }
        videoDetailsData.disposable?.let { list.add(it) }
        followInfoData.disposable?.let { list.add(it) }
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }
}
