/*
 * Loads the membership page through VipPresenter and fills in the agreement text, avatar and name.
 * It then shows either a pay section with the price or, once paid, hides that section and shows a
 * permanent-member label. Separately, it asks for location permission; once granted, it registers
 * for location and writes latitude, longitude, province and city into vipPresenter.body. A payment
 * is completed either through a PaySucceedEvent or through onServiceBalancePayDataRequest. Both
 * paths broadcast VipEvent, dismiss the presenter's payDialog and request the VIP data again, so
 * the page redraws with the new state.
 */
package com.galtenix.hubuser.ui.user.activity

import android.view.View

import com.amap.api.location.AMapLocation
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.event.VipEvent
import com.galtenix.hubuser.ui.user.mvp.bean.VipInfo
import com.galtenix.hubuser.ui.user.mvp.presenter.VipPresenter
import com.galtenix.hubuser.ui.user.mvp.view.VipView
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.location.LocationOneUtils
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.other.UserPermissions
import com.galtenix.hubuser.utils.pay.event.PaySucceedEvent

import kotlinx.android.synthetic.main.activity_vip.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
 * 我的会员页面
 */

class VipActivity : BaseActivity(), VipView, To.RetryCallBack
        , UserPermissions.MemoryReadPermissionsFace, LocationOneUtils.LocationUtilsCall {

    override fun getActivityLayout(): Int {
        return R.layout.activity_vip
    }

    //定位工具类
    private var locationOneUtils = LocationOneUtils()

    //vip界面Presenter
    private val vipPresenter: VipPresenter by lazy { VipPresenter(this, this, this) }

    // EventBus registration happens here and is undone in onDestroy; the permission request starts
    // alongside it.
    override fun setActivityTitle() {
        //注册eventBus
        EventBus.getDefault().register(this)
        //获取权限
        UserPermissions.locationPermissions(this, this)
    }

    //权限获取回调
    override fun requestPermissionsFaceSucceed() {
        // Location callbacks are hooked up only after permission is granted, so if it is refused,
        // vipPresenter.body never receives coordinates from this activity.
        locationOneUtils.setLocationUtilsCall(this)
    }

    //定位成功回调
    override fun onLocationSuccess(it: AMapLocation) {
        //设置参数数据
        vipPresenter.body.latitude = it.latitude.toString()
        // Coordinates are stored as strings; a latitude of 31.23 becomes "31.23". Province and
        // city are copied unchanged. Nothing here starts a new request after these values are
        // stored.
        vipPresenter.body.longitude = it.longitude.toString()
        vipPresenter.body.province = it.province
        vipPresenter.body.city = it.city
    }

    override fun initActivityData() {
        vipPresenter.getVipDataApi()
    }

    override fun clickListener() {
        To.viewClick(return_view).subscribe {
            finish()
        }
    }


    override fun onVipData() {
        To.showApiSucceedLayout(content_layout, errorLayout)
    }

    override fun onVipDataError() {
        To.showApiErrorLayout(content_layout, errorLayout, this)
    }

    //设置内容数据
    override fun setContentView(agreement: String) {
        rich_text.text(agreement)
    }

    //设置个人信息
    override fun setUserPicAndNameView(userHead: String, userName: String) {
        ImageLoad.setImage(userHead, user_pic)
        user_name.text = userName
    }

    //设置没缴费需要显示的界面
    override fun setVipNoLayoutData(data: VipInfo) {
        deposit_text.text = "活动价：￥${data.price.toDouble()}"
        To.viewClick(pay_btn).subscribe { payClick(data) }
    }

    /**
     * 支付点击
     */
    private fun payClick(data: VipInfo) {
        // Starts the order request. Finished payments are handled by getPaySucceedEvent and
        // onServiceBalancePayDataRequest below.
        vipPresenter.vipOrderDataApi()
    }

    //设置缴费了需要显示的界面
    override fun setVipOkLayoutData(data: VipInfo) {
        // The pay section is hidden entirely for a paid member, leaving only the "永久会员" label.
        pay_layout.visibility = View.GONE
        content_text.text = "永久会员"
    }

    //支付成功回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPaySucceedEvent(event: PaySucceedEvent) {
        // VipEvent is posted first, then the dialog closes and the page reloads to show the paid
        // layout.
        EventBus.getDefault().post(VipEvent())
        vipPresenter.payDialog.dismiss()
        vipPresenter.getVipDataApi()
    }

    //服务余额支付回调
    override fun onServiceBalancePayDataRequest() {
        // Balance payment ends with the same three steps as getPaySucceedEvent, keeping both
        // payment paths consistent.
        EventBus.getDefault().post(VipEvent())
        vipPresenter.payDialog.dismiss()
        vipPresenter.getVipDataApi()
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }


    // Retrying repeats the initial VIP data request.
    override fun retryApiClick() {
        vipPresenter.getVipDataApi()
    }

    //定位失败回调
    override fun onLocationFail() {
        // On failure only a tip is shown, and body keeps whatever location values it already had.
        To.Tips("获取定位数据失败，请检查您的GPS是否打开")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops payment events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this)
    }
}
