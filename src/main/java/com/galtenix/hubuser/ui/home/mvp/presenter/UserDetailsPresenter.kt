/*
 * Drives a user profile screen. It reads a string list from the host activity's intent, requests
 * the user's details, and on success fills the view with name, avatar, counts, background, profile
 * text, age/sex/address and follow state. Three data objects (details, follow, unfollow) report
 * back to this presenter through their callbacks. The `follow` field, set from the details
 * response and from follow callbacks, decides which request `followBtnClick` sends. `upVideoEvent`
 * gathers layout type, follow state and user id over the screen's life and is posted on EventBus
 * from `presenterDestroy`.
 */
package com.galtenix.hubuser.ui.home.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.home.activity.UserDetailsActivity
import com.galtenix.hubuser.ui.home.event.UpVideoEvent
import com.galtenix.hubuser.ui.home.mvp.UserDetailsBean
import com.galtenix.hubuser.ui.home.mvp.UserInfo
import com.galtenix.hubuser.ui.home.mvp.bean.CancelFollowBean
import com.galtenix.hubuser.ui.home.mvp.bean.FollowInfoBean
import com.galtenix.hubuser.ui.home.mvp.body.CancelFollowBody
import com.galtenix.hubuser.ui.home.mvp.body.FollowInfoBody
import com.galtenix.hubuser.ui.home.mvp.body.UserDetailsBody
import com.galtenix.hubuser.ui.home.mvp.data.CancelFollowData
import com.galtenix.hubuser.ui.home.mvp.data.CancelFollowData.CancelFollowDataCall
import com.galtenix.hubuser.ui.home.mvp.data.FollowInfoData
import com.galtenix.hubuser.ui.home.mvp.data.FollowInfoData.FollowInfoDataCall
import com.galtenix.hubuser.ui.home.mvp.data.UserDetailsData
import com.galtenix.hubuser.ui.home.mvp.data.UserDetailsData.UserDetailsDataCall
import com.galtenix.hubuser.ui.home.mvp.view.UserDetailsView
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class UserDetailsPresenter(
    owner: LifecycleOwner,
    val view: UserDetailsView,
    val context: Context
) : BasePresenter(
    owner,
    view,
    context
), UserDetailsDataCall, FollowInfoDataCall, CancelFollowDataCall {

    private val userDetailsBody = UserDetailsBody()
    private val userDetailsData = UserDetailsData(this)
    private val followInfoBody = FollowInfoBody()
    private val followInfoData = FollowInfoData(this)
    private val cancelFollowBody = CancelFollowBody()
    private val cancelFollowData = CancelFollowData(this)
    /**
     * "0" means not followed, and any other value is treated as followed; it stays "0" until
     * details or a follow callback set it.
     */
    private var follow: String = "0"
    var userInfo: UserInfo? = null
    /**
     * Built with follow "0", so leaving before any follow change still posts a "not followed"
     * state.
     */
    private val upVideoEvent = UpVideoEvent(null,null,"0")
    /**
     * Evaluated at construction, so the context must be a UserDetailsActivity or the cast throws;
     * null when the intent carries no "list" extra.
     */
    private val intentList: java.util.ArrayList<String>? = (context as UserDetailsActivity).intent.getStringArrayListExtra("list")

    fun userDetailsDataApi() {
        // Without the extra nothing is requested and no callback follows; with it, index 0 is the
        // user id and index 1 the layout type, so a list shorter than two throws.
        intentList?.let {
            userDetailsBody.id = it[0]
            upVideoEvent.layoutType = it[1]
            userDetailsData.logicRequest(userDetailsBody)
        }

    }

    /**
     * Fields are filled before the tab layout is built, and the view hears of success last.
     */
    override fun onUserDetailsDataRequest(data: UserDetailsBean) {
        setUserInfoDataView(data)
        view.initTabDataLayoutView()
        view.onUserDetailsDataRequest()
    }

    /**
    * 配置页面数据
    **/
    private fun setUserInfoDataView(data: UserDetailsBean) {
        view.setUserNameView(data.data.userInfo.userName)
        view.setUserPicView(data.data.userInfo.userHead)
        view.setUserFansNumberView(data.data.userInfo.fansNum)
        view.setUserFollowNumberView(data.data.userInfo.followNum)
        view.setUserLikesNumberView(data.data.userInfo.praiseNum)
        // A blank background only shows a tip; the previous background view is left as is.
        if (data.data.userInfo.backgroundPic.isNullOrBlank()) {
            To.Tips("用户详情背景图没有返回")
        } else {
            view.setUserBgImageView(data.data.userInfo.backgroundPic)
        }
        setUserSignView(data)
        setUserFollowState(data.data.userInfo)
        setUserAgeAddress(data.data.userInfo)
    }

    private fun setUserSignView(data: UserDetailsBean) {
        // A blank profile gets the placeholder text; otherwise the label is prefixed to the user's
        // text.
        view.setUserSignView(if (data.data.userInfo.personalProfile.isNullOrBlank()) "个人简介：暂未填写个人简介" else "个人简介：${data.data.userInfo.personalProfile}")
    }

    private fun setUserFollowState(userInfo: UserInfo) {
        this.userInfo = userInfo
        follow = userInfo.follow
        val id: String? = SPUtils.getInstance().getString("_2")
        //查看自己的主页时隐藏关注按钮
        val followViewGone: Int = if (userInfo.id == id) View.GONE else View.VISIBLE
        view.setFollowViewGone(followViewGone)
        // Any value other than "0" shows the unfollow label.
        val followText: String = if (follow == "0") "+关注" else "取消关注"
        view.userFollowView(followText)
    }

    /**
    * follow: 0：没有关注、1：已经关注
    **/
    fun setUserFollowData(follow: String) {
        // Also copies the state into upVideoEvent, so the value posted on destroy matches what the
        // view shows.
        this.follow = follow
        upVideoEvent.follow = follow
        val followText: String = if (follow == "0") "+关注" else "取消关注"
        view.userFollowView(followText)
    }

    private fun setUserAgeAddress(userInfo: UserInfo) {
        // Example: age "28", sex "1", address "X" gives "28岁\t\t男\t\tX"; blank parts become empty
        // but keep their tabs, so only address "X" gives "\t\t\t\tX".
        val age = if (userInfo.age.isNullOrBlank()) "" else "${userInfo.age}岁"
        // Any non-blank sex other than "1" is shown as 女.
        val sex = if (userInfo.sex.isNullOrBlank()) "" else {
            if (userInfo.sex == "1") "男" else "女"
        }
        val address = if (userInfo.address .isNullOrBlank()) "" else userInfo.address
        //"28岁\t\t北京\t\t[宫斗剧爱好者，紧急求户外群！]..."
        view.setUserInfoView("$age\t\t$sex\t\t$address")
    }

    override fun onUserDetailsDataError() {
        view.onUserDetailsDataError()
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Each request's subscription is handed over, but only when one exists.
        if (userDetailsData.disposable != null) {
            list.add(userDetailsData.disposable!!)
        }
        if (followInfoData.disposable != null) {
            list.add(followInfoData.disposable!!)
        }
        if (cancelFollowData.disposable != null) {
            list.add(cancelFollowData.disposable!!)
        }
    }

    override fun presenterDestroy() {
        // The user id is filled only if details have loaded; otherwise the event keeps its earlier
        // userId.
        userInfo?.id?.let { upVideoEvent.userId = it }
        if (upVideoEvent.follow != null) {
            /**
             * follow: 0：没有关注、1：已经关注
             **/
            EventBus.getDefault().post(upVideoEvent)
        }
    }

    /**---------------------关注部分---------------------**/

    fun followBtnClick() {
        // Chooses by the cached state rather than the button text.
        if (follow == "0") {//关注
            followUser()
        } else {//取消关注
            cancelFollow()
        }
    }

    private fun cancelFollow() {
        // If details never loaded, followId keeps its earlier value and the request is still sent.
        this.userInfo?.id?.let { cancelFollowBody.followId = it }
        cancelFollowData.logicRequest(cancelFollowBody)
    }

    override fun onCancelFollowDataRequest(data: CancelFollowBean) {
        // State changes only after the server confirms, and the event is updated with it for the
        // destroy-time post.
        follow = "0"
        view.userFollowView("关注")
        upVideoEvent.follow = follow
    }

    /**
     * On failure, follow, the label and the event all keep their previous values.
     */
    override fun onCancelFollowDataError() {}

    private fun followUser() {
        this.userInfo?.id?.let { followInfoBody.followId = it }
        followInfoData.logicRequest(followInfoBody)
    }

    override fun onFollowInfoDataRequest(data: FollowInfoBean) {
        // Mirrors the unfollow success path with "1".
        follow = "1"
        view.userFollowView("取消关注")
        upVideoEvent.follow = follow
    }

    /**
     * As with unfollow, a failure leaves all follow state unchanged.
     */
    override fun onFollowInfoDataError() {  }
}
