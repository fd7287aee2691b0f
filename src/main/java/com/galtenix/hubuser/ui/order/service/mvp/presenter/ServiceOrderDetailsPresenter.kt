/*
 * Fetches one service order's details by order id and turns the reply into calls on
 * ServiceOrderDetailsView. getServiceOrderDetailDataApi fills a reused request body and hands it
 * to ServiceOrderDetailData, which reports back through the ServiceOrderDetailDataCall methods
 * this presenter implements. On success the view is told first. Then setOrderTypeLayout picks one
 * layout method by the orderStatus string, and that method sets the titles, contact line, address,
 * times, money fields and button labels for that status. The data object's disposable is added to
 * a caller-supplied list through addDisposableList.
 */
package com.galtenix.hubuser.ui.order.service.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.order.service.mvp.bean.ServiceOrderDetailBean
import com.galtenix.hubuser.ui.order.service.mvp.bean.ServiceOrderDetailInfo
import com.galtenix.hubuser.ui.order.service.mvp.body.ServiceOrderDetailBody
import com.galtenix.hubuser.ui.order.service.mvp.data.ServiceOrderDetailData
import com.galtenix.hubuser.ui.order.service.mvp.view.ServiceOrderDetailsView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * Acts as both presenter and data-layer callback: it passes itself to ServiceOrderDetailData, so
 * results arrive in the override methods below rather than as return values.
 */
class ServiceOrderDetailsPresenter(owner: LifecycleOwner, val view: ServiceOrderDetailsView, val context: Context)
    :BasePresenter(owner,view,context),ServiceOrderDetailData.ServiceOrderDetailDataCall {

    /**
     * One body instance is reused for every request; each call overwrites orderId, so the body
     * always carries the id from the latest call.
     */
    private val serviceOrderDetailBody = ServiceOrderDetailBody()
    /**
     * Receives this presenter as the ServiceOrderDetailDataCall it reports to.
     */
    private val serviceOrderDetailData = ServiceOrderDetailData(this)

    override fun presenterDestroy() {

    }

    /**
     * Returns nothing; the outcome reaches the view later through onServiceOrderDetailDataRequest
     * or onServiceOrderDetailDataError.
     */
    fun getServiceOrderDetailDataApi(orderId: String){
        serviceOrderDetailBody.orderId = orderId
        serviceOrderDetailData.logicRequest(serviceOrderDetailBody)
    }

    /**
     * The view hears of success before any per-status setter runs, and only the inner detail
     * object data.data is used for the layout.
     */
    override fun onServiceOrderDetailDataRequest(data: ServiceOrderDetailBean) {
        view.onServiceOrderDetailDataRequest()

        setOrderTypeLayout(data.data)
    }

    /**
     * Failure is only forwarded; no layout method runs, so fields already on screen are not reset
     * here.
     */
    override fun onServiceOrderDetailDataError() {
        view.onServiceOrderDetailDataError()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // The field is read at call time, so whatever disposable the data object holds at that
        // moment is what gets collected.
        val disposable = serviceOrderDetailData.disposable
        // A null disposable leaves the list unchanged instead of adding a null entry.
        if (disposable != null) {
            list.add(disposable)
        }
    }

    /**
     * 设置不同页面的布局
     */
    private fun setOrderTypeLayout(data:ServiceOrderDetailInfo){

        // 订单状态 1-待支付 2-待服务 3-服务中 4-已完成  5-已拒单  6-退款中，7-退款失败  8-退款成功 9-已评价

        when(data.orderStatus){
            "1" ->{
                // orderStatus is matched as a string against "1" to "9" per the legend above; any
                // other value falls to the empty else branch and the view is left untouched.
                setPaymentLayoutView(data)
            }

            "2" ->{
                setServiceLayoutView(data)
            }

            "3" ->{
                setConductLayoutView(data)
            }

            "4" ->{
                // Status 4 (done, not rated) goes to the evaluate layout and status 9 (rated) to
                // the complete layout, so method names do not follow the status numbers.
                setEvaluateLayoutView(data)
            }

            "5" ->{
                setRefuseLayoutView(data)
            }

            "6" ->{
                // Statuses 6, 7 and 8 each get their own method, and the three share the same
                // block of refund fields.
                setOutLayoutView(data)
            }

            "7" ->{
                setOutFailLayoutView(data)
            }

            "8" ->{
                setOutOkLayoutView(data)
            }

            "9" ->{
                setCompleteLayoutView(data)
            }

            else->{

            }
        }


    }

    /**
     * 设置待付款
     */
    private fun setPaymentLayoutView(data: ServiceOrderDetailInfo){
        // Each layout method starts the same way: the whole info object goes to a status-specific
        // view method and to setServiceOrderInfo, and then individual fields are set.
        view.setPaymentLayoutView(data)
        view.setServiceOrderInfo(data)
        view.setServiceOrderTitleView("待支付")
        view.setServiceOrderContentView("订单未支付，请支付金额")

        // Only "0" gives 女; every other value, including an empty string, shows 男. This mapping is
        // repeated in every layout method.
        val sex = if(data.sex =="0"){
            "女"
        }else{
            "男"
        }
        // Name, sex and phone are joined with two tabs between each, e.g. name "X", sex "0" and
        // phone "1" give "X\t\t女\t\t1".
        val userInfo = "${data.contactName}\t\t$sex\t\t${data.phone}"
        view.setServiceOrderUserInfoView(userInfo)
        view.setVehicleInfoView(data.truckMessage)
        setAddressView(data)
        view.faultTypeView(data.faultTypes)
        view.setServiceRemarksView(data.remarks)

        view.setOrderStateView("待支付")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        // Money values are shown as the stored strings with a ￥ prefix and no rounding, so "12.5"
        // appears as ￥12.5.
        view.serviceMoneyView("￥${data.serviceMoney}")
        view.setDiscountMoneyView("￥${data.discountMoney}")
        view.setFrontMoneyView("￥${data.frontMoney}")

        // The waiting-for-payment state shows two buttons: pay now and cancel order.
        view.setOneBtnLayoutView("立即支付")
        view.setTwoBtnView("取消订单")

    }

    /**
     * 设置待服务
     */
    private fun setServiceLayoutView(data: ServiceOrderDetailInfo){
        view.setServiceLayoutView(data)
        view.setServiceOrderInfo(data)
        view.setServiceOrderTitleView("待服务")
        view.setServiceOrderContentView("已下单，请耐心等待服务")

        val sex = if(data.sex =="0"){
            "女"
        }else{
            "男"
        }
        val userInfo = "${data.contactName}\t\t$sex\t\t${data.phone}"
        view.setServiceOrderUserInfoView(userInfo)
        view.setVehicleInfoView(data.truckMessage)
        setAddressView(data)
        view.faultTypeView(data.faultTypes)
        view.setServiceRemarksView(data.remarks)

        // The waiting-for-service layout sets no money fields and no button labels.
        view.setOrderStateView("待服务")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)

    }

    /**
     * 设置服务中
     */
    private fun setConductLayoutView(data: ServiceOrderDetailInfo){
        view.setConductLayoutView(data)
        view.setServiceOrderInfo(data)
        view.setServiceOrderTitleView("服务中")
        view.setServiceOrderContentView("服务中，请耐心等待")

        val sex = if(data.sex =="0"){
            "女"
        }else{
            "男"
        }
        val userInfo = "${data.contactName}\t\t$sex\t\t${data.phone}"
        view.setServiceOrderUserInfoView(userInfo)
        view.setVehicleInfoView(data.truckMessage)
        setAddressView(data)
        view.faultTypeView(data.faultTypes)
        view.setServiceRemarksView(data.remarks)

        view.setOrderStateView("服务中")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        // The service start time is shown here and in the rated layout, not in the waiting states.
        view.serviceStartTimeView(data.serviceStartTime)

        view.setOneBtnLayoutView("确认完成")
        view.setTwoBtnView("拨打电话")

    }

    /**
     * 设置已完成 待评价
     */
    private fun setEvaluateLayoutView(data: ServiceOrderDetailInfo){
        view.setEvaluateLayoutView(data)
        view.setServiceOrderInfo(data)
        view.setServiceOrderTitleView("待评价")
        view.setServiceOrderContentView("评论有积分奖励哦，快去评论吧！")

        val sex = if(data.sex =="0"){
            "女"
        }else{
            "男"
        }
        val userInfo = "${data.contactName}\t\t$sex\t\t${data.phone}"
        view.setServiceOrderUserInfoView(userInfo)
        view.setVehicleInfoView(data.truckMessage)
        setAddressView(data)
        view.faultTypeView(data.faultTypes)
        view.setServiceRemarksView(data.remarks)

        view.setOrderStateView("待评价")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        view.setCompleteTimeView(data.completeTime)

        view.setOneBtnLayoutView("去评价")
        view.setTwoBtnView("拨打电话")

        // Payment details appear only when orderType is "1" and frontMoney is above zero.
        if(data.orderType =="1"){
            // frontMoney must parse as a number here: "0" or "0.00" skips the block, while "30"
            // shows the service money, pay type and pay time.
            if(data.frontMoney.toDouble() >0){
                view.serviceMoneyView("￥${data.serviceMoney}")
                view.setPayTypeView(data.payType)
                view.setPayTimeView(data.payTime)
            }
        }

    }

    /**
     * 设置已拒单
     */
    private fun setRefuseLayoutView(data: ServiceOrderDetailInfo){
        // Unlike the other layouts, this refused layout never calls setVehicleInfoView.
        view.setRefuseLayoutView(data)
        view.setServiceOrderInfo(data)
        view.setServiceOrderTitleView("已拒单")
        view.setServiceOrderContentView("您的订单已被拒绝,款项将原路退回")

        val sex = if(data.sex =="0"){
            "女"
        }else{
            "男"
        }
        val userInfo = "${data.contactName}\t\t$sex\t\t${data.phone}"
        view.setServiceOrderUserInfoView(userInfo)
        setAddressView(data)
        view.faultTypeView(data.faultTypes)
        view.setServiceRemarksView(data.remarks)

        view.setOrderStateView("已拒单")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)

        // The refusal time and refuseReason go into fields that only the refused and refund-failed
        // layouts fill.
        view.setRefuseTimeView(data.refuseTime)
        view.setRefuseContentView(data.refuseReason)

        view.setPayTypeView(data.payType)
        view.setPayTimeView(data.payTime)

        // Only one button is labelled here: call.
        view.setOneBtnLayoutView("拨打电话")



    }

    /**
     * 设置退款中
     */
    private fun setOutLayoutView(data: ServiceOrderDetailInfo){
        view.setOutLayoutView(data)
        view.setServiceOrderInfo(data)
        view.setServiceOrderTitleView("退款中")
        view.setServiceOrderContentView("退款申请中，请耐心等待")

        val sex = if(data.sex =="0"){
            "女"
        }else{
            "男"
        }
        val userInfo = "${data.contactName}\t\t$sex\t\t${data.phone}"
        view.setServiceOrderUserInfoView(userInfo)
        view.setVehicleInfoView(data.truckMessage)
        setAddressView(data)
        view.faultTypeView(data.faultTypes)
        view.setServiceRemarksView(data.remarks)

        view.setOrderStateView("退款中")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        view.serviceMoneyView("￥${data.serviceMoney}")
        view.setOutReasonView(data.refundReason)
        // The refund amount shown is frontMoney, not serviceMoney; the three refund layouts all
        // use it this way.
        view.setOutPriceView("￥${data.frontMoney}")
        view.setRefundTimeView(data.refundTime)
        view.setOutCodeView(data.refundNum)
        view.setOutImageView(data.refundPic)
        view.setPayTypeView(data.payType)
        view.setPayTimeView(data.payTime)

        view.setOneBtnLayoutView("拨打电话")

    }

    /**
     * 设置退款失败
     */
    private fun setOutFailLayoutView(data: ServiceOrderDetailInfo){
        // Refund failed repeats every refund-in-progress field and then adds the rejection details
        // below.
        view.setOutFailLayoutView(data)
        view.setServiceOrderInfo(data)
        view.setServiceOrderTitleView("退款失败")
        view.setServiceOrderContentView("您的退款申请失败")

        val sex = if(data.sex =="0"){
            "女"
        }else{
            "男"
        }
        val userInfo = "${data.contactName}\t\t$sex\t\t${data.phone}"
        view.setServiceOrderUserInfoView(userInfo)
        view.setVehicleInfoView(data.truckMessage)
        setAddressView(data)
        view.faultTypeView(data.faultTypes)
        view.setServiceRemarksView(data.remarks)

        view.setOrderStateView("退款失败")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        view.serviceMoneyView("￥${data.serviceMoney}")
        view.setOutReasonView(data.refundReason)
        view.setOutPriceView("￥${data.frontMoney}")
        view.setRefundTimeView(data.refundTime)
        view.setOutCodeView(data.refundNum)
        view.setOutImageView(data.refundPic)
        view.setPayTypeView(data.payType)
        view.setPayTimeView(data.payTime)

        view.setFailTimeView(data.rejectTime)
        // failReason goes to setRefuseContentView, the same view method the refused layout uses
        // for refuseReason.
        view.setRefuseContentView(data.failReason)
        // The same "返回余额" label is set in the refund-success layout.
        view.setOutNumberPriceView("返回余额")

        // This is the only layout that labels three buttons: apply for refund, cancel refund and
        // call.
        view.setOneBtnLayoutView("申请退款")
        view.setTwoBtnView("撤销退款")
        view.setThreeBtnView("拨打电话")

    }

    /**
     * 设置已完成 已评价
     */
    private fun setCompleteLayoutView(data: ServiceOrderDetailInfo){
        // The rated layout shows start, completion and comment times but no money or payment
        // fields.
        view.setCompleteLayoutView(data)
        view.setServiceOrderInfo(data)
        view.setServiceOrderTitleView("已完成")
        view.setServiceOrderContentView("订单已完成")

        val sex = if(data.sex =="0"){
            "女"
        }else{
            "男"
        }
        val userInfo = "${data.contactName}\t\t$sex\t\t${data.phone}"
        view.setServiceOrderUserInfoView(userInfo)
        view.setVehicleInfoView(data.truckMessage)
        setAddressView(data)
        view.faultTypeView(data.faultTypes)
        view.setServiceRemarksView(data.remarks)

        view.setOrderStateView("已完成")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        view.serviceStartTimeView(data.serviceStartTime)
        view.setCompleteTimeView(data.completeTime)
        view.setEvaluateTimeView(data.commentTime)

        view.setOneBtnLayoutView("拨打电话")
        view.setTwoBtnView("删除订单")

    }

    /**
     * 设置退款成功
     */
    private fun setOutOkLayoutView(data: ServiceOrderDetailInfo){

        // Refund success sets the same refund fields as refund in progress plus the balance label,
        // and none of the failure fields.
        view.setOutOkLayoutView(data)
        view.setServiceOrderInfo(data)
        view.setServiceOrderTitleView("退款成功")
        view.setServiceOrderContentView("您的退款已成功退回余额，请查看")

        val sex = if(data.sex =="0"){
            "女"
        }else{
            "男"
        }
        val userInfo = "${data.contactName}\t\t$sex\t\t${data.phone}"
        view.setServiceOrderUserInfoView(userInfo)
        view.setVehicleInfoView(data.truckMessage)
        setAddressView(data)
        view.faultTypeView(data.faultTypes)
        view.setServiceRemarksView(data.remarks)

        view.setOrderStateView("退款成功")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        view.serviceMoneyView("￥${data.serviceMoney}")
        view.setOutReasonView(data.refundReason)
        view.setOutPriceView("￥${data.frontMoney}")
        view.setRefundTimeView(data.refundTime)
        view.setOutCodeView(data.refundNum)
        view.setOutImageView(data.refundPic)
        view.setPayTypeView(data.payType)
        view.setPayTimeView(data.payTime)

        view.setOutNumberPriceView("返回余额")


        view.setOneBtnLayoutView("拨打电话")
        view.setTwoBtnView("删除订单")

    }

    /**
     * 设置地址
     */
    private fun setAddressView(data: ServiceOrderDetailInfo){
        // A null, empty or whitespace-only address shows "预约到店" instead, so the address field is
        // never left blank.
        if(data.address.isNullOrBlank()){
            view.setAddressView("预约到店")
        }else{
            view.setAddressView(data.address)
        }
    }

}
