/*
 * Shows one service order, fetched by the id passed in the launching intent, and lets the user act
 * on it according to its state. ServiceOrderDetailsPresenter loads the order and pushes each field
 * back through the setter methods. It also calls one of the state methods, which shows or hides
 * blocks of the layout and binds one_btn, two_btn and three_btn to actions on
 * ServiceOrderOperationPresenter. Those actions are paying, cancelling, calling, applying for or
 * revoking a refund, completing and evaluating. The outcomes arrive as EventBus events, which
 * reload the order or close the screen. The bus is registered in setActivityTitle and unregistered
 * in onDestroy.
 */
package com.galtenix.hubuser.ui.order.service.activity

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.home.adapter.UserDetailsPostImgAdapter
import com.galtenix.hubuser.ui.order.old.event.CompleteOrderEvent
import com.galtenix.hubuser.ui.order.service.event.DelOrderEvent
import com.galtenix.hubuser.ui.order.service.event.RevokeServiceRefundEvent
import com.galtenix.hubuser.ui.order.service.event.ServiceEvaluateOrderEvent
import com.galtenix.hubuser.ui.order.service.event.ServiceOrderOutEvent
import com.galtenix.hubuser.ui.order.service.event.ServiceOrderPayEvent
import com.galtenix.hubuser.ui.order.service.mvp.bean.ServiceEvaluateOrderIntent
import com.galtenix.hubuser.ui.order.service.mvp.bean.ServiceOrderDetailInfo
import com.galtenix.hubuser.ui.order.service.mvp.presenter.ServiceOrderDetailsPresenter
import com.galtenix.hubuser.ui.order.service.mvp.presenter.ServiceOrderOperationPresenter
import com.galtenix.hubuser.ui.order.service.mvp.view.ServiceOrderDetailsView
import com.galtenix.hubuser.ui.order.service.mvp.view.ServiceOrderOperationView
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.other.To

import kotlinx.android.synthetic.main.activity_service_order_details.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 服务订单详情页面
 */
class ServiceOrderDetailsActivity : BaseActivity(), ServiceOrderDetailsView, To.RetryCallBack,
    ServiceOrderOperationView {
    /**
     * 获取上一个页面传入的订单id
     */
    private val orderId: String? by lazy {
        // Read once, on first access, from the "str" extra. Every request and action below uses
        // orderId!!, so if the launching intent lacks this extra, the first access throws.
        intent.getStringExtra("str")
    }

    /**
     * 附件图片适配器
     */
    private val imageAdapter = UserDetailsPostImgAdapter(null)

    /**
     * 订单详情数据处理
     */
    private val presenter: ServiceOrderDetailsPresenter by lazy {
        // Created lazily on first use. The activity is passed for all three constructor arguments,
        // since it implements ServiceOrderDetailsView, ServiceOrderOperationView and
        // To.RetryCallBack.
        ServiceOrderDetailsPresenter(this, this, this)
    }

    /**
     * 订单操作处理
     */
    private val operationPresenter: ServiceOrderOperationPresenter by lazy {
        // A separate presenter for user actions, built the same lazy way. Its payDialog is
        // dismissed from getServiceOrderPayEvent.
        ServiceOrderOperationPresenter(this, this, this)
    }

    /**
     * 注册事件总线
     */
    override fun setActivityTitle() {
        // Registers this activity for the @Subscribe methods below. It must stay paired with the
        // unregister in onDestroy, because EventBus keeps a reference to every registered
        // subscriber.
        EventBus.getDefault().register(this)
    }

    /**
     * 请求网络数据方法
     */
    override fun initActivityData() {
        // The first load. Later loads come from the event handlers and from retryApiClick, all
        // with the same id.
        presenter.getServiceOrderDetailDataApi(orderId!!)
    }

    /**
     * 点击监听事件
     */
    override fun clickListener() {
        // The back control only finishes the activity; nothing is returned to the caller.
        To.viewClick(return_view).subscribe {
            this@ServiceOrderDetailsActivity.finish()
        }
    }

    /**
     * 订单请求成功
     */
    override fun onServiceOrderDetailDataRequest() {
        // Called when the detail request succeeds, to show the content layout instead of the error
        // layout.
        To.showApiSucceedLayout(content_layout, errorLayout)
    }

    /**
     * 订单请求失败
     */
    override fun onServiceOrderDetailDataError() {
        // The activity is passed here as a To.RetryCallBack; its retryApiClick repeats the detail
        // request.
        To.showApiErrorLayout(content_layout, errorLayout, this)
    }

    /**
     * 设置服务订单标题
     */
    override fun setServiceOrderTitleView(title: String) {
        title_view.text = title
    }

    /**
     * 设置服务订单内容
     */
    override fun setServiceOrderContentView(content: String) {
        content_text.text = content
    }

    /**
     * 设置用户信息
     */
    override fun setServiceOrderUserInfoView(content: String) {
        user_info.text = content
    }

    /**
     * 设置车辆信息
     */
    override fun setVehicleInfoView(truckMessage: String) {
        vehicle_info.text = truckMessage
    }


    /**
     * 设置故障类型
     */
    override fun faultTypeView(faultTypes: String?) {
        fault_types.text = faultTypes
    }


    /**
     * 设置地址信息
     */
    override fun setAddressView(address: String) {
        address_text.text = address
    }

    /**
     * 设置服务订单备注
     */
    override fun setServiceRemarksView(remarks: String?) {
        remarks_view.text = remarks
    }

    /**
     * 设置服务订单状态
     */
    override fun setOrderStateView(s: String) {
        order_state.text = s
    }

    /**
     * 设置订单编号
     */
    override fun setOrderCodeView(orderNum: String) {
        order_code.text = orderNum
    }

    /**
     * 设置服务订单生成时间
     */
    override fun setOrderXdTimeView(createTime: String) {
        order_xd_time.text = createTime
    }

    /**
     * 设置服务费用
     */
    override fun serviceMoneyView(serviceMoney: String) {
        this.service_money.text = serviceMoney
    }

    /**
     * 设置优惠金额
     */
    override fun setDiscountMoneyView(discountMoney: String) {
        this.discount_money.text = discountMoney
    }

    /**
     * 设置费用总计
     */
    override fun setFrontMoneyView(frontMoney: String) {
        this.front_money.text = frontMoney
    }

    /**
     * 设置按钮
     */
    override fun setOneBtnLayoutView(s: String) {
        this.one_btn.text = s
    }

    /**
     * 设置按钮
     */
    override fun setTwoBtnView(s: String) {
        this.two_btn.text = s
    }


    /**
     * 设置服务开始时间
     */
    override fun serviceStartTimeView(serviceStartTime: String?) {
        this.service_start_time.text = serviceStartTime
    }

    /**
     * 设置支付方式
     */
    override fun setPayTypeView(payType: String) {
        this.pay_type.text = payType
    }

    /**
     * 设置支付时间
     */
    override fun setPayTimeView(payTime: String?) {
        this.pay_time.text = payTime
    }

    /**
     * 设置完成时间
     */
    override fun setCompleteTimeView(completeTime: String?) {
        this.complete_time.text = completeTime
    }

    /**
     * 设置拒绝时间
     */
    override fun setRefuseTimeView(refuseTime: String?) {
        this.refuse_time.text = refuseTime
    }

    /**
     * 设置拒绝理由
     */
    override fun setRefuseContentView(refuseReason: String?) {
        refuse_reason.text = refuseReason
    }

    /**
     * 设置申请退款理由
     */
    override fun setOutReasonView(refundReason: String) {
        out_reason.text = refundReason
    }

    /**
     * 设置申请退款金额
     */
    override fun setOutPriceView(s: String) {
        this.out_price.text = s
    }

    /**
     * 设置退款申请时间
     */
    override fun setRefundTimeView(refundTime: String?) {
        this.out_add_time.text = refundTime
    }

    /**
     * 设置退款编号
     */
    override fun setOutCodeView(refundNum: String) {
        this.out_code.text = refundNum
    }

    /**
     * 设置申请退款失败的按钮
     */
    override fun setThreeBtnView(s: String) {
        this.three_btn.text = s
    }

    /**
     * 设置拒绝理由
     */
    override fun setFailTimeView(failReason: String?) {
        // Despite the parameter name, the value goes into the fail_time view.
        this.fail_time.text = failReason
    }

    /**
     * 设置退款金额
     */
    override fun setOutNumberPriceView(s: String) {
        this.out_number.text = s
    }

    /**
     * 设置评价时间
     */
    override fun setEvaluateTimeView(commentTime: String?) {
        evaluate_time.text = commentTime
    }

    /**
     * 设置退款订单图片
     */
    override fun setOutImageView(refundPic: List<String>) {
        // Replaces any previous pictures with the new refund picture list.
        imageAdapter.setNewData(refundPic)
        // The listener gives the adapter's whole current list and the tapped position to
        // To.intentImage, so the viewer can start at the image that was tapped.
        imageAdapter.setOnItemClickListener{_, _, position ->
            To.intentImage(imageAdapter.data as ArrayList<String>, position)
        }
        recycler_view.adapter = imageAdapter
        // Lays the refund pictures out three per row.
        recycler_view.layoutManager = GridLayoutManager(this, 3)
    }


    /**
     * 设置服务信息
     */
    override fun setServiceOrderInfo(data: ServiceOrderDetailInfo) {
        // The service summary card: name, service time, service type label and picture.
        name_view.text = data.serviceName
        time_view.text = "服务时间：${data.serviceTime}"
        // orderType "1" is labelled as an on-site service; any other value, including an empty
        // one, is labelled as an in-store appointment.
        mode_view.text = "服务类型：${if (data.orderType == "1") "上门服务" else "预约到店"}"
        ImageLoad.setImage(data.servicePic, image_view)
    }

    /**
     * 设置待支付状态
     */
    override fun setPaymentLayoutView(data: ServiceOrderDetailInfo) {
        // Awaiting-payment state: two_btn cancels the order and one_btn pays. Button texts are set
        // elsewhere through setOneBtnLayoutView and setTwoBtnView.
        To.viewClick(two_btn).subscribe {
            //取消订单
            operationPresenter.cancelOrderClick(orderId!!, 0)
        }
        //订单支付
        To.viewClick(one_btn).subscribe {
            // Uses the payInfo from this same detail response. The !! assumes the server includes
            // payInfo while an order is unpaid.
            operationPresenter.payOrderClick(data.payInfo!!, 0)
        }
    }

    /**
     * 设置待服务状态
     */
    override fun setServiceLayoutView(data: ServiceOrderDetailInfo) {
        // The third button has no role while an order awaits service.
        three_btn.visibility = View.GONE
        // On-site orders may allow a refund; in-store appointments offer cancellation instead.
        if (data.orderType == "1") {
            //上门服务
            two_btn.text = "拨打电话"
            one_btn.text = "申请退款"
            // frontMoney is the order total parsed from a string. For example, "0" or "0.00" gives
            // 0.0, so nothing was paid. The layout then collapses to one button that calls. A
            // value such as "50.00" keeps both buttons: a call button and a refund button.
            if (data.frontMoney.toDouble() <= 0) {
                one_btn.text = "拨打电话"
                two_btn.visibility = View.GONE
                To.viewClick(one_btn).subscribe {
                    operationPresenter.callPhoneOrderClick(data.phone)
                }
            } else {
                To.viewClick(two_btn).subscribe {
                    //拨打电话
                    operationPresenter.callPhoneOrderClick(data.phone)
                }
                To.viewClick(one_btn).subscribe {
                    //申请退款
                    operationPresenter.outOrderClick(orderId!!, 0)
                }
            }
        } else {
            // In-store branch: two_btn calls and one_btn cancels, whatever the amount.
            two_btn.text = "拨打电话"
            one_btn.text = "取消订单"
            To.viewClick(two_btn).subscribe {
                //拨打电话
                operationPresenter.callPhoneOrderClick(data.phone)
            }
            To.viewClick(one_btn).subscribe {
                //取消订单
                operationPresenter.cancelOrderClick(orderId!!, 0)
            }
        }
    }

    /**
     * 设置进行中状态
     */
    override fun setConductLayoutView(data: ServiceOrderDetailInfo) {
        // In-progress state: the service start time becomes visible, two_btn calls and one_btn
        // confirms completion.
        service_start_time_layout.visibility = View.VISIBLE
        To.viewClick(two_btn).subscribe {
            //拨打电话
            operationPresenter.callPhoneOrderClick(data.phone)
        }
        //确认完成
        To.viewClick(one_btn).subscribe {
            operationPresenter.orderCompleteClick(orderId!!, 0)
        }
    }

    /**
     * 设置待评价状态
     */
    override fun setEvaluateLayoutView(data: ServiceOrderDetailInfo) {
        // Payment type and payment time appear only for on-site orders with a positive total, such
        // as orderType "1" with frontMoney "30". Free orders and in-store orders hide them.
        if (data.orderType == "1" && data.frontMoney.toDouble() > 0) {
            pay_type_layout.visibility = View.VISIBLE
            pay_time_layout.visibility = View.VISIBLE
        } else {
            pay_type_layout.visibility = View.GONE
            pay_time_layout.visibility = View.GONE
        }
        complete_time_layout.visibility = View.VISIBLE
        To.viewClick(two_btn).subscribe {
            //拨打电话
            operationPresenter.callPhoneOrderClick(data.phone)
        }
        //评价订单
        To.viewClick(one_btn).subscribe {
            // Copies the summary fields into ServiceEvaluateOrderIntent, so the evaluation step
            // can show the order without loading it again.
            val intent = ServiceEvaluateOrderIntent()
            intent.serviceName = data.serviceName
            intent.orderType = data.orderType
            intent.serviceTime = data.serviceTime
            intent.createTime = data.createTime
            intent.servicePic = data.servicePic
            // The id comes from the launching intent, not from data.
            intent.id = orderId!!
            operationPresenter.orderEvaluateClick(intent, 0)
        }
    }

    /**
     * 设置拒绝状态
     */
    override fun setRefuseLayoutView(data: ServiceOrderDetailInfo) {
        // Refused state: the refusal reason and time blocks are shown. two_btn revokes the refund
        // and one_btn calls.
        refuse_reason_layout.visibility = View.VISIBLE
        refuse_time_layout.visibility = View.VISIBLE
        To.viewClick(two_btn).subscribe {
            //撤销退款
            operationPresenter.cancelOutOrderClick(orderId!!, 0)
        }
        To.viewClick(one_btn).subscribe {
            //拨打电话
            operationPresenter.callPhoneOrderClick(data.phone)
        }
    }

    /**
     * 设置退款申请状态
     */
    override fun setOutLayoutView(data: ServiceOrderDetailInfo) {
        // Refund-pending state has a single action, calling, on one_btn, so two_btn is hidden.
        two_btn.visibility = View.GONE
        out_layout.visibility = View.VISIBLE
        pay_type_layout.visibility = View.VISIBLE
        pay_time_layout.visibility = View.VISIBLE
        To.viewClick(one_btn).subscribe {
            //拨打电话
            operationPresenter.callPhoneOrderClick(data.phone)
        }
    }

    /**
     * 设置退款拒绝
     */
    override fun setOutFailLayoutView(data: ServiceOrderDetailInfo) {
        // Refund-refused state reveals the refund block and the failure, payment and refusal
        // details. It uses all three buttons: apply again, revoke the refund, and call.
        out_layout.visibility = View.VISIBLE
        three_btn.visibility = View.VISIBLE
        fail_time_layout.visibility = View.VISIBLE
        pay_type_layout.visibility = View.VISIBLE
        pay_time_layout.visibility = View.VISIBLE
        refuse_reason_layout.visibility = View.VISIBLE
        To.viewClick(one_btn).subscribe {
            //申请退款
            operationPresenter.outOrderClick(orderId!!, 0)
        }
        To.viewClick(two_btn).subscribe {
            //撤销退款
            operationPresenter.cancelOutOrderClick(orderId!!, 0)
        }
        To.viewClick(three_btn).subscribe {
            //拨打电话
            operationPresenter.callPhoneOrderClick(data.phone)
        }
    }

    /**
     * 设置退款成功
     */
    override fun setOutOkLayoutView(data: ServiceOrderDetailInfo) {
        // Refund-succeeded state shows the refund and payment blocks. one_btn calls, and two_btn
        // is wired to cancelOrderClick.
        out_layout.visibility = View.VISIBLE
        pay_type_layout.visibility = View.VISIBLE
        pay_time_layout.visibility = View.VISIBLE
        To.viewClick(one_btn).subscribe {
            //拨打电话
            operationPresenter.callPhoneOrderClick(data.phone)
        }
        To.viewClick(two_btn).subscribe {
            operationPresenter.cancelOrderClick(orderId!!, 0)
        }
    }

    /**
     * 设置已完成状态
     */
    override fun setCompleteLayoutView(data: ServiceOrderDetailInfo) {
        // Completed state shows the completion time and hides the payment details.
        complete_time_layout.visibility = View.VISIBLE
        pay_type_layout.visibility = View.GONE
        pay_time_layout.visibility = View.GONE
        To.viewClick(one_btn).subscribe {
            //拨打电话
            operationPresenter.callPhoneOrderClick(data.phone)
        }
        // In the completed state, two_btn is also wired to cancelOrderClick, just as in the
        // refund-succeeded state.
        To.viewClick(two_btn).subscribe {
            operationPresenter.cancelOrderClick(orderId!!, 0)
        }
    }

    /**
     * 服务订单支付通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getServiceOrderPayEvent(event: ServiceOrderPayEvent) {
        // A successful payment changes the order state, so the details are reloaded.
        presenter.getServiceOrderDetailDataApi(orderId!!)
        // Closes the payment dialog held by the operation presenter once the payment event
        // arrives.
        operationPresenter.payDialog.dismiss()
    }

    /**
     * 服务评价通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getServiceEvaluateOrderEvent(event: ServiceEvaluateOrderEvent) {
        // Reloads after an evaluation, so the state and the evaluation time update.
        presenter.getServiceOrderDetailDataApi(orderId!!)
    }

    /**
     * 删除订单通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getDelOrderEvent(event: DelOrderEvent) {
        // A deleted order has nothing left to show, so the page closes instead of reloading.
        finish()
    }

    /**
     * 取消退款通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getRevokeServiceRefundEvent(event: RevokeServiceRefundEvent) {
        // Revoking a refund returns the order to an earlier state, so the page reloads to rebuild
        // its buttons.
        presenter.getServiceOrderDetailDataApi(orderId!!)
    }

    /**
     * 申请退款通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getServiceOrderOutEvent(event: ServiceOrderOutEvent) {
        // Reloads after a refund application, so the refund block and its data appear.
        presenter.getServiceOrderDetailDataApi(orderId!!)
    }

    /**
     * 订单完成通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getCompleteOrderEvent(event: CompleteOrderEvent) {
        // Reloads after the order is confirmed as complete.
        presenter.getServiceOrderDetailDataApi(orderId!!)
    }

    /**
     * 显示正在加载框
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    /**
     * 关闭正在加载框
     */
    override fun dismissLoadingDialog() {
        dismissLoading()
    }


    /**
     * 重新加载网络数据
     */
    override fun retryApiClick() {
        // Invoked from the error layout shown by onServiceOrderDetailDataError; it repeats the
        // request with the same orderId.
        presenter.getServiceOrderDetailDataApi(orderId!!)
    }

    /**
     * 取消订阅
     */
    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so the bus no longer delivers events to this destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 该acitivity布局结构
     */
    override fun getActivityLayout(): Int {
        // The layout whose ids the synthetic view properties above refer to.
        return R.layout.activity_service_order_details
    }
}
