/*
 * Defines the callbacks a presenter uses to fill in a service order detail screen. There are two
 * request outcome signals, setters that each put one preformatted string into a field, such as
 * times, money, codes or address, and layout setters that each receive the whole
 * ServiceOrderDetailInfo. The time, remark, reason and fault setters take nullable strings, so an
 * implementation must handle a missing value. The other text setters take non-null strings.
 */
package com.galtenix.hubuser.ui.order.service.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.order.service.mvp.bean.ServiceOrderDetailInfo

interface ServiceOrderDetailsView : BaseView {

    fun onServiceOrderDetailDataRequest()

    fun onServiceOrderDetailDataError()

    fun setOrderStateView(orderState: String)

    fun setOrderCodeView(orderNum: String)

    fun setPayTypeView(payType: String)

    fun setOrderXdTimeView(createTime: String)

    fun setPayTimeView(payTime: String?)

    fun setRefundTimeView(refundTime: String?)

    fun setCompleteTimeView(completeTime: String?)

    fun setEvaluateTimeView(commentTime: String?)

    fun setServiceRemarksView(remarks: String?)

    fun serviceStartTimeView(serviceStartTime: String?)

    fun faultTypeView(faultTypes: String?)

    fun setFailTimeView(failReason: String?)

    fun setAddressView(address: String)

    fun setVehicleInfoView(truckMessage: String)

    /**
     * Takes the picture list as given; an empty list is a valid argument that the implementation
     * must handle.
     */
    fun setOutImageView(refundPic: List<String>)

    fun serviceMoneyView(serviceMoney: String)

    fun setFrontMoneyView(frontMoney: String)

    fun setDiscountMoneyView(discountMoney: String)

    fun setOutFailLayoutView(data: ServiceOrderDetailInfo)

    fun setOutOkLayoutView(data: ServiceOrderDetailInfo)

    fun setOutLayoutView(data: ServiceOrderDetailInfo)

    fun setRefuseLayoutView(data: ServiceOrderDetailInfo)

    fun setCompleteLayoutView(data: ServiceOrderDetailInfo)

    fun setEvaluateLayoutView(data: ServiceOrderDetailInfo)

    fun setPaymentLayoutView(data: ServiceOrderDetailInfo)

    fun setConductLayoutView(data: ServiceOrderDetailInfo)

    fun setServiceLayoutView(data: ServiceOrderDetailInfo)

    fun setServiceOrderTitleView(title : String)
    fun setServiceOrderContentView(content : String)
    fun setServiceOrderUserInfoView(content : String)

    fun setOutCodeView(refundNum: String)

    fun setOutPriceView(outPrice: String)

    fun setOutNumberPriceView(outNumberPrice: String)

    fun setOutReasonView(refundReason: String)

    fun setRefuseContentView(refuseReason: String?)

    /**
     * setOneBtnLayoutView, setTwoBtnView and setThreeBtnView each pass only a label text; which
     * buttons appear is left to the implementation.
     */
    fun setOneBtnLayoutView(text: String)

    fun setTwoBtnView(text: String)

    fun setThreeBtnView(text: String)

    fun setRefuseTimeView(refuseTime: String?)

    /**
     * Hands over the whole detail record, unlike the single-field setters above that take strings
     * already extracted from it.
     */
    fun setServiceOrderInfo(data: ServiceOrderDetailInfo)
}
