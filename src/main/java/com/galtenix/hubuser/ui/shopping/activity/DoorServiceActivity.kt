/*
 * Books an on-site service: the screen loads its content through DoorServicePresenter, using the
 * id passed in the "str" intent extra, and gathers the user's choices into the presenter's request
 * body. Those choices come from dialogs, EventBus events and text fields. Results come back
 * through the DoorServiceView callbacks: a positive price opens PayDialog, and any other price
 * goes straight to ServiceOrderDetailsActivity. Both balance payment and PaySucceedEvent end by
 * opening order details with the order id kept in the presenter's pay body, then finishing. The
 * EventBus registration made in setActivityTitle is removed in onDestroy, so the subscriber
 * methods only receive events while the activity exists.
 */
package com.galtenix.hubuser.ui.shopping.activity

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.event.VipEvent
import com.galtenix.hubuser.ui.order.service.activity.ServiceOrderDetailsActivity
import com.galtenix.hubuser.ui.shopping.adapter.FaultTypeAdapter
import com.galtenix.hubuser.ui.shopping.dialog.BookingTimeSelectDialog
import com.galtenix.hubuser.ui.shopping.event.VehicleSelectEvent
import com.galtenix.hubuser.ui.shopping.mvp.bean.SendDoorServiceBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.UserInfo
import com.galtenix.hubuser.ui.shopping.mvp.presenter.DoorServicePresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.DoorServiceView
import com.galtenix.hubuser.ui.user.activity.VipActivity
import com.galtenix.hubuser.ui.user.dialog.UserSexSelectDialog
import com.galtenix.hubuser.utils.location.PoiActivity
import com.galtenix.hubuser.utils.location.PoiEvent
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.pay.PayDialog
import com.galtenix.hubuser.utils.pay.event.PaySucceedEvent
import com.galtenix.hubuser.utils.pay.mvp.PayOrderInfo

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//上门服务
class DoorServiceActivity : BaseActivity(), DoorServiceView, To.RetryCallBack,
    BookingTimeSelectDialog.TimePickerCallBack, UserSexSelectDialog.UserSexSelectCall,
    PayDialog.PayCallBack {
    override fun getActivityLayout(): Int {
        return R.layout.activity_door_service
    }

    override fun clickListener() {
        //返回键
        To.viewClick(findViewById(R.id.return_view)).subscribe {
            finish()
        }

        //支付事件
        To.viewClick(findViewById(R.id.pay_btn)).subscribe {
            payBtnClick()
        }

        //跳转vip
        To.viewClick(findViewById(R.id.vip_layout)).subscribe {
            // Tapping this only shows a tip; setVipToastView later subscribes a second handler on
            // the same view that opens VipActivity.
            To.Tips("跳转到vip")
        }

        //性别选择
        To.viewClick(findViewById(R.id.sex_btn)).subscribe {
            userSexSelectDialog.show(context)
        }

        //位置选择
        To.viewClick(findViewById(R.id.position_select)).subscribe {
            To.intentA(PoiActivity::class.java)
        }

        //时间选择
        To.viewClick(findViewById(R.id.time_select)).subscribe {
            timeSelectDialog.timePicker(
                this@DoorServiceActivity,
                this@DoorServiceActivity
            )
        }

        //车辆选择
        To.viewClick(findViewById(R.id.vehicle_select)).subscribe {
            To.intentA(VehicleSelectActivity::class.java)
        }
    }

    override fun setActivityTitle() {
        (findViewById<View>(R.id.title_content) as TextView).text = "上门服务"
        (findViewById<View>(R.id.return_view) as ImageView).setImageResource(R.mipmap.ic_back)
        // Registering here is paired with the unregister in onDestroy; the four @Subscribe methods
        // depend on it to receive events.
        EventBus.getDefault().register(this)
    }

    override fun initActivityData() {
        // idStr!! throws if the "str" extra was absent, because the lazy value is then null.
        presenter.getContentDataApi(idStr!!)
        userSexSelectDialog.setUserSexSelectCall(this)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    //支付点击事件
    private fun payBtnClick() {
        // The text fields are read only at click time. Sex, service time, address, coordinates and
        // truckId were stored in the same body earlier by their callbacks, so the body accumulates
        // state until submission.
        presenter.getBody().contactPhone =
            (findViewById<View>(R.id.input_phone) as EditText).text.toString().trim()
        presenter.getBody().contactName =
            (findViewById<View>(R.id.input_name) as EditText).text.toString().trim()
        presenter.getBody().remarks =
            (findViewById<View>(R.id.input_content) as EditText).text.toString().trim()
        presenter.getBody().types = presenter.getSelectType()
        presenter.getBody().serviceId = idStr
        presenter.sendDoorServiceDataApi()
    }

    /**
     * Lazy, so the extra is read on first use, after the intent is available; it is null if the
     * extra was never supplied.
     */
    private val idStr by lazy {
        intent.getStringExtra("str")
    }

    private val payDialog = PayDialog()
    private val timeSelectDialog = BookingTimeSelectDialog()
    private val userSexSelectDialog = UserSexSelectDialog()

    /**
     * Lazy, so the presenter is built on first access; the activity is passed for all three
     * constructor arguments.
     */
    private val presenter by lazy {
        DoorServicePresenter(this, this, this)
    }


    //设置选择的预约时间
    override fun setTimeData(str: String) {
        (findViewById<View>(R.id.time_select) as TextView).text = str
        // Appends seconds to the picked time, so "14:30" is stored as "14:30:00".
        presenter.getBody().serviceTime = "$str:00"
    }

    //性别选择回调
    override fun onUserSexSelectCall(sex: String) {
        // "1" is shown as 男; any other value, including an empty one, is shown as 女.
        presenter.getBody().sex = sex
        (findViewById<View>(R.id.sex_btn) as TextView).text = if (sex == "1") "男" else "女"
    }

    //设置类型列表
    override fun initFaultTypeAdapter(faultTypeAdapter: FaultTypeAdapter) {
        (findViewById<View>(R.id.recycler_view) as RecyclerView).adapter = faultTypeAdapter
        (findViewById<RecyclerView>(R.id.recycler_view)).layoutManager = GridLayoutManager(this, 4)
    }

    //设置vip图标显示隐藏与点击事件
    override fun setVipToastView(gone: Int) {
        (findViewById<View>(R.id.vip_layout) as TextView).visibility = gone
        // Each call adds another click subscription to vip_layout.
        To.viewClick(findViewById(R.id.vip_layout)).subscribe {
            To.intentA(VipActivity::class.java)
        }
    }

    //设置预付定金文本
    override fun setDepositView(s: String) {
        (findViewById<View>(R.id.deposit_text) as TextView).text = s
    }

    //上门服务请求
    override fun onDoorServiceDataRequest() {
        To.showApiSucceedLayout(
            findViewById(R.id.content_layout),
            findViewById(R.id.errorLayout)
        )
    }

    //上门服务请求错误
    override fun onDoorServiceDataError() {
        To.showApiErrorLayout(
            findViewById(R.id.content_layout),
            findViewById(R.id.errorLayout),
            this
        )
    }

    //上门服务发送
    override fun onSendDoorServiceDataRequest(data: SendDoorServiceBean) {
        if (!(data.data.price.toDouble() <= 0)) {
            // orderType is set on the returned data before it is handed to PayDialog.
            data.data.orderType = "1"
            // The order id is stored now so that the balance-pay and pay-success handlers can
            // navigate to it later.
            presenter.getPayBody().orderId = data.data.id
            payDialog.setContentData(data.data, this)
            payDialog.show(this)
        } else {
            // A free order needs no payment, so the screen jumps straight to its details and
            // closes.
            To.intentStr(data.data.id, ServiceOrderDetailsActivity::class.java)
            finish()
        }
    }

    //服务余额支付
    override fun onServiceBalancePayDataRequest() {
        // orderId was set in onSendDoorServiceDataRequest and again in onBalanceClick; the !!
        // throws if neither ran.
        To.intentStr(presenter.getPayBody().orderId!!, ServiceOrderDetailsActivity::class.java)
        finish()
    }

    //个人信息填充
    override fun setUserInfoInputView(userInfo: UserInfo) {

        // Each null field leaves its input unchanged instead of clearing it.
        if (userInfo.sex != null) {
            (findViewById<View>(R.id.sex_btn) as TextView).text =
                if (userInfo.sex == "1") "男" else "女"
        }

        if (userInfo.contactPhone != null) {
            (findViewById<View>(R.id.input_phone) as EditText).setText(
                userInfo.contactPhone
            )
        }

        if (userInfo.contactName != null) {
            (findViewById<View>(R.id.input_name) as EditText).setText(
                userInfo.contactName
            )
        }
    }


    //重新请求接口点击
    override fun retryApiClick() {
        // Repeats the initial content request after an error layout was shown.
        presenter.getContentDataApi(idStr!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //接收选择的的车辆信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVehicleSelectEvent(event: VehicleSelectEvent) {
        (findViewById<View>(R.id.vehicle_select) as TextView).text =
            event.vehicleInfo.truckBrand
        // The vehicle's id is stored as a string; only its brand is displayed.
        presenter.getBody().truckId = event.vehicleInfo.id.toString()
    }

    //vip变化刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVipEvent(event: VipEvent) {
        // Reloads the service content whenever a VipEvent arrives.
        presenter.getContentDataApi(idStr!!)
    }

    //支付结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPayResultEvent(event: PaySucceedEvent) {
        To.intentStr(presenter.getPayBody().orderId!!, ServiceOrderDetailsActivity::class.java)
        finish()
    }

    //地址返回结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPoiEvent(event: PoiEvent) {
        // The parts are joined with no separators, so province + city + district + POI title form
        // one continuous string.
        val positionText =
            event.poiItem.provinceName + event.poiItem.cityName + event.poiItem.adName + event.poiItem.title
        // The coordinates are stored as Double.toString text.
        presenter.getBody().latitude = event.poiItem.latLonPoint.latitude.toString()
        presenter.getBody().longitude = event.poiItem.latLonPoint.longitude.toString()
        presenter.getBody().address = positionText
        (findViewById<View>(R.id.position_select) as TextView).text = positionText
    }

    //余额支付点击
    override fun onBalanceClick(pass: String, orderInfo: PayOrderInfo) {
        // The order id from PayOrderInfo overwrites the one stored on submission, and success
        // navigates to this id.
        presenter.getPayBody().orderId = orderInfo.id
        presenter.getPayBody().passWord = pass
        // The payment type code is set before the request; a successful response arrives in
        // onServiceBalancePayDataRequest.
        presenter.getPayBody().type = "3"
        presenter.getServiceBalancePayDataApi()
    }
}
