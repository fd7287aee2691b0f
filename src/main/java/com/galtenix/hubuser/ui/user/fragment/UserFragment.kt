/*
 * Builds the user profile page: UserPresenter loads the home data, then calls back through the
 * UserView methods to fill in the name, avatar, counters and member state, and to switch between
 * the content layout and the error layout. Two four-column icon grids and a set of clickable views
 * send taps to other screens, chosen by position or by view. Push events that arrive over EventBus
 * show the message badge, and tapping the message button hides it again. The data request runs at
 * setup, on every resume and on retry from the error layout.
 */
package com.galtenix.hubuser.ui.user.fragment

import android.annotation.SuppressLint
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.push.PushMessageEvent
import com.galtenix.hubuser.ui.home.activity.UserDetailsActivity
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityOrderActivity
import com.galtenix.hubuser.ui.order.old.activity.NewOrderActivity
import com.galtenix.hubuser.ui.order.service.activity.ServiceOrderActivity
import com.galtenix.hubuser.ui.user.activity.AddressActivity
import com.galtenix.hubuser.ui.user.activity.AuthenticationActivity
import com.galtenix.hubuser.ui.user.activity.CollectionActivity
import com.galtenix.hubuser.ui.user.activity.FollowActivity
import com.galtenix.hubuser.ui.user.activity.HubActivity
import com.galtenix.hubuser.ui.user.activity.InvitationActivity
import com.galtenix.hubuser.ui.user.activity.MessageActivity
import com.galtenix.hubuser.ui.user.activity.UserCircleActivity
import com.galtenix.hubuser.ui.user.activity.UserCommentActivity
import com.galtenix.hubuser.ui.user.activity.UserInvitationActivity
import com.galtenix.hubuser.ui.user.activity.VehicleActivity
import com.galtenix.hubuser.ui.user.adapter.UserIconAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.UserUtilsData
import com.galtenix.hubuser.ui.user.mvp.presenter.UserPresenter
import com.galtenix.hubuser.ui.user.mvp.view.UserView
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.other.UserPermissions
import com.galtenix.hubuser.ui.user.activity.UserLikesActivity
import com.galtenix.hubuser.ui.user.activity.UserIntegralActivity
import com.galtenix.hubuser.ui.user.activity.WalletActivity
import com.galtenix.hubuser.ui.user.activity.VipActivity
import com.galtenix.hubuser.ui.user.activity.FansActivity
import com.galtenix.hubuser.ui.user.activity.SetActivity
import com.galtenix.hubuser.ui.user.activity.UserInfoActivity

import kotlinx.android.synthetic.main.fragment_user.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserFragment : BaseFragment(), UserView, To.RetryCallBack {

    //适配器
    private val oneAdapter: UserIconAdapter = UserIconAdapter(UserUtilsData.getOneUtils())
    private val twoAdapter: UserIconAdapter = UserIconAdapter(UserUtilsData.getTwoUtils())

    //数据层
    private val userId = SPUtils.getInstance().getString("_2")
    /**
     * Lazy creation defers construction to the first call, in initFragmentData, after mContext is
     * set up by the base class.
     */
    private val userPresenter: UserPresenter by lazy { UserPresenter(this, this, mContext) }

    override fun layoutID(): Int = R.layout.fragment_user

    override fun setLayoutTitle() {
        // Registering here lets getPushCustomEvent receive push events. EventBus rejects
        // registering the same subscriber twice; onDestroyView unregisters, so each view
        // registers once.
        EventBus.getDefault().register(this)
    }

    /**
     * The grids are attached before the request so they can show their static icons while the data
     * is loading.
     */
    override fun initFragmentData() {
        initOneAdapter()
        initTwoAdapter()
        //首页
        userPresenter.getUserHomeDataApi()
    }

    //二级适配器
    private fun initTwoAdapter() {
        // With 4 spans, position 5 sits in the second row, second column (row 1, column 1 counting
        // from zero).
        two_recycler.layoutManager = GridLayoutManager(context, 4)
        two_recycler.adapter = twoAdapter
    }

    //一级适配器
    private fun initOneAdapter() {
        one_recycler.layoutManager = GridLayoutManager(context, 4)
        one_recycler.adapter = oneAdapter
    }

    //推送消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPushCustomEvent(event: PushMessageEvent) {
        // MAIN delivery lets the view be changed directly; every PushMessageEvent shows the badge,
        // whatever it holds.
        msg_tip.visibility = View.VISIBLE
    }

    private fun msgImgClick(){
        // The badge is cleared before navigating, so it stays hidden until the next push event
        // arrives.
        msg_tip.visibility = View.GONE
        To.intentA(MessageActivity::class.java)
    }

    /**
     * The Disposables returned by subscribe are not kept; the annotation silences the lint check
     * for that.
     */
    @SuppressLint("CheckResult")
    override fun setFragmentListener() {
        //消息按钮
        To.viewClick(msg_img_layout).subscribe {
            msgImgClick()
        }
        //我的钱包
        To.viewClick(wallet_btn).subscribe {
            To.intentA(WalletActivity::class.java)
        }
        //成为会员
        To.viewClick(vip_kt_layout).subscribe {
            To.intentA(VipActivity::class.java)
        }
        //我的粉丝
        To.viewClick(fans_layout).subscribe {
            To.intentA(FansActivity::class.java)
        }
        //设置
        To.viewClick(setting_img).subscribe {
            To.intentA(SetActivity::class.java)
        }
        //用户头像
        To.viewClick(user_pic).subscribe {
            // Both the avatar and the info button open the same screen.
            To.intentA(UserInfoActivity::class.java)
        }
        //个人中心
        To.viewClick(user_info_btn).subscribe {
            To.intentA(UserInfoActivity::class.java)
        }
        //一级item点击
        oneAdapter.setOnItemClickListener { _, _, position ->
            oneItemClick(position)
        }
        //二级item点击
        twoAdapter.setOnItemClickListener { _, _, position ->
            twoItemClick(position)
        }
        //喜欢
        To.viewClick(user_likes_layout).subscribe {
            To.intentA(UserLikesActivity::class.java)
        }
        //积分
        To.viewClick(integral_layout).subscribe {
            To.intentA(UserIntegralActivity::class.java)
        }
        //获赞
        To.viewClick(get_likes_layout).subscribe {
            // Opens MessageActivity with the string "1", while the message button opens it with no
            // extra.
            To.intentStr("1",MessageActivity::class.java)
        }
    }

    /**
     * Positions 0 to 7 each map to one screen; because the when has no else branch, any other
     * index does nothing.
     */
    private fun oneItemClick(position: Int) {
        when (position) {
            0 -> {//商城订单
                To.intentA(CommodityOrderActivity::class.java)
            }
            1 -> {//服务订单
                To.intentA(ServiceOrderActivity::class.java)
            }
            2 -> {//新增订单
                To.intentA(NewOrderActivity::class.java)
            }
            3 -> {//我的收藏
                To.intentA(CollectionActivity::class.java)
            }
            4 -> {//我的关注
                To.intentA(FollowActivity::class.java)
            }
            5 -> {//我的圈子
                To.intentA(UserCircleActivity::class.java)
            }
            6 -> {//我的发布
                // Passes the stored user id and "4" as a list to the details screen.
                To.intentArrayList(arrayListOf(userId, "4"), UserDetailsActivity::class.java)
            }
            7 -> {//我的评价
                To.intentA(UserCommentActivity::class.java)
            }
        }
    }

    /**
     * Positions 0 to 6 map to actions; any other index is ignored.
     */
    private fun twoItemClick(position: Int) {
        when (position) {
            0 -> {//我的认证
                To.intentA(AuthenticationActivity::class.java)
            }
            1 -> {//我的车辆
                To.intentA(VehicleActivity::class.java)
            }
            2 -> {//企业会员
                To.intentStr("1",HubActivity::class.java)
            }
            3 -> {//我的地址
                To.intentA(AddressActivity::class.java)
            }
            4 -> {//邀请有礼
                To.intentA(InvitationActivity::class.java)
            }
            5 -> {//我的邀请
                To.intentA(UserInvitationActivity::class.java)
            }
            6 -> {//客服电话
                    servicePhoneClick()
            }
        }
    }

    //电话权限和触发事件
    private fun servicePhoneClick() {
        // Read from the separate "_-1" store at tap time, so each tap uses the latest saved
        // number.
        val phone = SPUtils.getInstance("_-1")
            .getString("_SERVICE_PHONE")
        AppOneDialog()
            .setContent("客服电话：$phone")
            .setCall(object : AppOneDialog.AppToastDialogCall {
                // The phone permission is requested only after the user confirms in the dialog,
                // and the call is placed only if permission succeeds; if it is denied, nothing
                // happens here.
                override fun dismissClick() {
                    UserPermissions.callPhone(mContext, object :
                        UserPermissions.MemoryReadPermissionsFace {
                        override fun requestPermissionsFaceSucceed() {
                            PhoneUtils.call(phone)
                        }
                    })
                }
            })
            .show(mContext)
    }

    override fun onUserHomeDataRequest() {
        // Shows the content and hides errorLayout after a successful load.
        To.showApiSucceedLayout(content_layout, errorLayout)
    }

    override fun onUserHomeDataError() {
        // Passing this as the retry callback routes the error layout's retry to retryApiClick.
        To.showApiErrorLayout(content_layout, errorLayout, this)
    }

    override fun setUserNameAndPicView(userName: String, userHead: String) {
        user_name.text = userName
        ImageLoad.setImage(userHead, user_pic)
    }

    override fun setIntegralAndBalance(integral: Int, balance: Double) {
        integral_number.text = integral.toString()
        // Double.toString has no fixed format: 12.5 shows "12.5" and 10 shows "10.0".
        wallet_number.text = balance.toString()
    }

    /**
     * follow is shown as given, while praiseNum fills the likes counter and praiseNum1 fills the
     * received-likes counter.
     */
    override fun setUserNumberView(praiseNum: Int, praiseNum1: Int, follow: String) {
        follow_number.text = follow
        likes_number.text = praiseNum.toString()
        get_likes_number.text = praiseNum1.toString()
    }

    override fun setUserVipLayout(isVip: Boolean) {
        // Members see the badge and a "view details" label; non-members see no badge and an
        // "activate membership" prompt.
        if (isVip) {
            vip_logo.visibility = View.VISIBLE
            vip_text.text = "查看详情"
        } else {
            vip_logo.visibility = View.GONE
            vip_text.text = "开通会员"
        }
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun retryApiClick() {
        // Retry runs the same home request, so success or failure switches the layouts again
        // through the two callbacks above.
        userPresenter.getUserHomeDataApi()
    }

    override fun onResume() {
        super.onResume()
        // Requesting again on every resume refreshes the counters and balance after returning from
        // any of the screens opened here.
        userPresenter.getUserHomeDataApi()
    }

    override fun onDestroyView() {
        // Unregistering before super ends the view teardown means a later push cannot reach
        // msg_tip once the layout is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
