/*
 * Builds ShareSDK share requests for WeChat chats (Wechat) and Moments (WechatMoments) from a
 * ShareBean and sends each one straight to the platform. Every method creates a fresh ShareParams,
 * fills title, text, image and link from ShareBean fields, picks a share type and calls share. The
 * calls are therefore independent and keep no state between them. No listener is set, so share
 * results are not reported back, and the presenter holds no subscriptions or other resources.
 */
package com.galtenix.hubuser.ui.mobtech.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.blankj.utilcode.util.AppUtils
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.home.dialog.ShareBean
import com.galtenix.hubuser.ui.mobtech.view.WechatShareView

import io.reactivex.disposables.Disposable

/**
 * 描述　:微信分享
 */
class WechatSharePresenter(owner: LifecycleOwner, val view: WechatShareView, val context: Context) :
    BasePresenter(owner, view, context) {


    /**
     * No state to release, since each share method builds its own params and keeps nothing.
     */
    override fun presenterDestroy() {

    }

    /**
     * 微信用户视频分享
     */
    fun weChatVideoUserShare(shareBean: ShareBean) {
        val sp = Platform.ShareParams()
        sp.title = AppUtils.getAppName()
        sp.text = shareBean.content
        sp.url = shareBean.videoFile
        // The image URL is the video URL followed by a fixed query suffix, so it changes whenever
        // videoFile does.
        sp.imageUrl = shareBean.videoFile + "?vframe/jpg/offset/0/rotate/auto"
        sp.shareType = Platform.SHARE_VIDEO;
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        platform.share(sp)
    }

    /**
     * 微信用户图片分享
     */
    fun weChatImageUserShare(shareBean: ShareBean) {
        val sp = Platform.ShareParams()
        sp.title = AppUtils.getAppName()
        sp.text = shareBean.content
        // Only img supplies the picture here; no link is set for this share.
        sp.imageUrl = shareBean.img
        sp.shareType = Platform.SHARE_TEXT;
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        platform.share(sp)
    }

    /**
     * 微信用户网页分享
     */
    fun weChatWebUserShare(shareBean: ShareBean) {
        val sp = Platform.ShareParams()
        sp.title = AppUtils.getAppName()
        sp.imageUrl = shareBean.img
        // Fixed template holding the app name and invitationCode; the link itself comes from
        // content rather than from a URL field.
        sp.text = "${AppUtils.getAppName()}邀请好友送福利，你的邀请码：${shareBean.invitationCode}"
        // Here content is the page link, whereas the user video and image shares send content as
        // the text.
        sp.url = shareBean.content
        sp.shareType = Platform.SHARE_WEBPAGE;
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        platform.share(sp)
    }

    /**
     * 微信圈子分享
     */
    fun weChatWebCircleShare(shareBean: ShareBean) {
        val sp = Platform.ShareParams()
        // Circle shares take text, title and image from the circle fields instead of the app name
        // and general content.
        sp.text = shareBean.circleContent
        sp.title = shareBean.circleTitle
        sp.imageUrl = shareBean.circleImage
        // The link is a fixed note page with circleId as the inviteCode value; for example,
        // circleId 42 gives a URL ending in "inviteCode=42".
        sp.url = "http://share.example/note/index.html?inviteCode=" + shareBean.circleId
        sp.shareType = Platform.SHARE_WEBPAGE;
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        platform.share(sp)
    }

    /**
     * 微信行业分享
     */
    fun weChatWebRealShare(shareBean: ShareBean) {
        val sp = Platform.ShareParams()
        sp.text = shareBean.realContent
        sp.title = shareBean.realTitle
        sp.imageUrl = shareBean.realImage
        // Same pattern as the circle share but on the industry page, with realId as the inviteCode
        // value.
        sp.url = "http://share.example/industry/index.html?inviteCode=" + shareBean.realId
        sp.shareType = Platform.SHARE_WEBPAGE;
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        platform.share(sp)
    }

    /**
     * 微信朋友圈行业分享
     */
    fun weChatMomentsWebRealShare(shareBean: ShareBean) {
        val sp = Platform.ShareParams()
        sp.text = shareBean.realContent
        sp.title = shareBean.realTitle
        sp.imageUrl = shareBean.realImage
        sp.url = "http://share.example/industry/index.html?inviteCode=" + shareBean.realId
        sp.shareType = Platform.SHARE_WEBPAGE;
        // The parameters match weChatWebRealShare exactly; only the target differs, WechatMoments
        // instead of Wechat.
        val platform = ShareSDK.getPlatform(WechatMoments.NAME)
        platform.share(sp)
    }

    /**
     * 微信朋友圈圈子分享
     */
    fun weChatMomentsWebCircleShare(shareBean: ShareBean) {
        val sp = Platform.ShareParams()
        sp.text = shareBean.circleContent
        sp.title = shareBean.circleTitle
        sp.imageUrl = shareBean.circleImage
        sp.url = "http://share.example/note/index.html?inviteCode=" + shareBean.circleId
        sp.shareType = Platform.SHARE_WEBPAGE;
        // Same parameters as weChatWebCircleShare, posted to Moments.
        val platform = ShareSDK.getPlatform(WechatMoments.NAME)
        platform.share(sp)
    }

    /**
     *微信朋友圈网页分享
     */
    fun weChatMomentsWebShare(shareBean: ShareBean) {
        val sp = Platform.ShareParams()
        sp.title = AppUtils.getAppName()
        sp.imageUrl = shareBean.img
        sp.text = "${AppUtils.getAppName()}邀请好友送福利，你的邀请码：${shareBean.invitationCode}"
        sp.url = shareBean.content
        sp.shareType = Platform.SHARE_WEBPAGE;
        // Same invitation text and link as weChatWebUserShare, sent to Moments instead of a chat.
        val platform = ShareSDK.getPlatform(WechatMoments.NAME)
        platform.share(sp)
    }

    /**
     * 微信朋友圈图片分享
     */
    fun weChatMomentsImageShare(shareBean: ShareBean) {
        val sp = Platform.ShareParams()
        sp.title = AppUtils.getAppName()
        sp.text = shareBean.content
        // videoFile is passed as url and img as imageUrl, with the type set to image.
        sp.url = shareBean.videoFile
        sp.imageUrl = shareBean.img
        sp.shareType = Platform.SHARE_IMAGE;
        val platform = ShareSDK.getPlatform(WechatMoments.NAME)
        platform.share(sp)
    }

    /**
     * 微信朋友圈视频分享
     */
    fun weChatMomentsVideoShare(shareBean: ShareBean) {
        val sp = Platform.ShareParams()
        sp.title = AppUtils.getAppName()
        sp.text = shareBean.content
        sp.url = shareBean.videoFile
        // The thumbnail follows the same suffix rule as weChatVideoUserShare, but the target is
        // Moments.
        sp.imageUrl = shareBean.videoFile + "?vframe/jpg/offset/0/rotate/auto"
        sp.shareType = Platform.SHARE_VIDEO;
        val platform = ShareSDK.getPlatform(WechatMoments.NAME)
        platform.share(sp)
    }

    /**
     * No method here creates an Rx subscription, so there is nothing to hand over for disposal.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {

    }
}
