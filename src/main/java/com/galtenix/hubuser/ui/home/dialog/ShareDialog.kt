/*
 * Shows share targets for one ShareBean and routes each tap by its shareType. WeChat chat and
 * WeChat Moments each call a different WechatSharePresenter method per type, and the download
 * button passes the video file to the host's ShareCall. setShareData must be called before the
 * view is set up, since setLayoutData and every click read the lateinit shareBean. As the
 * presenter's WechatShareView, the dialog forwards loading show and hide to the host BaseActivity.
 */
package com.galtenix.hubuser.ui.home.dialog

import android.view.View
import android.widget.TextView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BaseDialogFragment
import com.galtenix.hubuser.ui.mobtech.presenter.WechatSharePresenter
import com.galtenix.hubuser.ui.mobtech.view.WechatShareView
import com.galtenix.hubuser.utils.other.To

class ShareDialog : BaseDialogFragment(), WechatShareView {

    interface ShareCall {
        fun downloadBtnClick(file: String, type: String)
    }

    /**
     * Nullable, so download taps are ignored when setShareData was given null.
     */
    private var shareCall: ShareCall? = null
    private lateinit var shareBean: ShareBean

    // 微信分享
    private val sharePresenter: WechatSharePresenter by lazy {
        // Built lazily on the first share tap, not at dialog creation; activity!! throws a
        // NullPointerException if no activity is attached at that moment.
        WechatSharePresenter(this, this, activity!!)
    }

    fun setShareData(shareBean: ShareBean, shareCall: ShareCall?) {
        this.shareBean = shareBean
        this.shareCall = shareCall
    }

    override fun setLayoutData() {
        // Only "video" shows the download button and every other non-null type hides it, while a
        // null type leaves the layout's own visibility unchanged.
        when (shareBean.shareType) {
            "circle" -> {
                requireView().findViewById<TextView>(R.id.download_btn).visibility = View.GONE
            }
            "real" -> {
                requireView().findViewById<TextView>(R.id.download_btn).visibility = View.GONE
            }
            "image" -> {
                requireView().findViewById<TextView>(R.id.download_btn).visibility = View.GONE
            }
            "video" -> {
                // 视频分享
                requireView().findViewById<TextView>(R.id.download_btn).visibility = View.VISIBLE
            }
            "invitation" -> {
                // 邀请码分享
                requireView().findViewById<TextView>(R.id.download_btn).visibility = View.GONE
            }
            null -> {
            }
            else -> {
                requireView().findViewById<TextView>(R.id.download_btn).visibility = View.GONE
            }
        }
    }

    override fun clickListener() {
        To.viewClick(requireView().findViewById(R.id.cancel_btn)).subscribe {
            dismiss()
        }

        // 微信
        To.viewClick(requireView().findViewById(R.id.wechat)).subscribe {
            wechatClick()
        }

        // 微信朋友圈
        To.viewClick(requireView().findViewById(R.id.wechat_moments)).subscribe {
            wechatMomentsClick()
        }

        // 下载 [视频分享按钮]
        To.viewClick(requireView().findViewById(R.id.download_btn)).subscribe {
            downloadBtnClick()
        }
    }

    override fun setLayoutID(): Int {
        return R.layout.dialog_share
    }

    // 微信分享
    private fun wechatClick() {
        // The dialog dismisses first, so a null or unlisted shareType just closes it without
        // sharing.
        dismiss()
        when (shareBean.shareType) {
            "circle" -> {
                sharePresenter.weChatWebCircleShare(shareBean)
            }
            "real" -> {
                sharePresenter.weChatWebRealShare(shareBean)
            }
            "invitation" -> {
                sharePresenter.weChatWebUserShare(shareBean)
            }
            "image" -> {
                sharePresenter.weChatImageUserShare(shareBean)
            }
            "video" -> {
                sharePresenter.weChatVideoUserShare(shareBean)
            }
        }
    }

    // 微信朋友圈
    private fun wechatMomentsClick() {
        // Same type dispatch as wechatClick, but each type goes to the Moments variant of the
        // presenter call, with "invitation" mapping to weChatMomentsWebShare here versus
        // weChatWebUserShare for chat.
        dismiss()
        when (shareBean.shareType) {
            "circle" -> {
                sharePresenter.weChatMomentsWebCircleShare(shareBean)
            }
            "real" -> {
                sharePresenter.weChatMomentsWebRealShare(shareBean)
            }
            "invitation" -> {
                sharePresenter.weChatMomentsWebShare(shareBean)
            }
            "image" -> {
                sharePresenter.weChatMomentsImageShare(shareBean)
            }
            "video" -> {
                sharePresenter.weChatMomentsVideoShare(shareBean)
            }
        }
    }

    // 下载按钮
    private fun downloadBtnClick() {
        dismiss()
        // Without a videoFile, or with no ShareCall set, the tap only closes the dialog; the type
        // argument passed is always "2".
        shareBean.videoFile?.let {
            shareCall?.downloadBtnClick(it, "2")
        }
    }


    /**
     * Assumes the host activity is a BaseActivity; any other host makes this cast throw
     * ClassCastException.
     */
    override fun showLoadingDialog() {
        (activity as BaseActivity).showLoading()
    }

    /**
     * Counterpart to showLoadingDialog, with the same BaseActivity cast.
     */
    override fun dismissLoadingDialog() {
        (activity as BaseActivity).dismissLoading()
    }
}
