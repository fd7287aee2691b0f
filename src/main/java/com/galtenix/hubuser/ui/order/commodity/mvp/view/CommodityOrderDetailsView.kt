/*
 * Wide view contract for the commodity order details screen. Besides load success and failure
 * signals, it has setters that take either a whole CommodityOrderDetailsInfo for a layout section
 * or a single preformatted String or Int for one field. Sections such as deliver, out, refuse,
 * zxing, payment, evaluate and complete each get their own setter. An implementer is then free to
 * decide what each section shows. Nothing here fixes an order of calls.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityOrderDetailsInfo

interface CommodityOrderDetailsView: BaseView {
    fun onCommodityOrderDetailsDataRequest()
    fun onCommodityOrderDetailsDataError()
    fun setOneBtnLayoutView(orderState: String)
    fun setOrderStateView(data: String)
    fun setTwoBtnView(data: String)
    fun setCompleteLayoutView(data: CommodityOrderDetailsInfo)
    fun setReceivingLayoutView(data: CommodityOrderDetailsInfo)
    fun setTitleLogoView(data: Int)
    fun setTitleLayoutView(data: String)
    fun setDeliverLayoutView(data: CommodityOrderDetailsInfo)
    fun setOutFailLayoutView(data: CommodityOrderDetailsInfo)
    fun setOutLoadingLayoutView(data: CommodityOrderDetailsInfo)
    fun setOutOkLayoutView(data: CommodityOrderDetailsInfo)
    fun setOutRefuseLayoutView(data: CommodityOrderDetailsInfo)
    fun setZxingLayoutView(data: CommodityOrderDetailsInfo)
    fun setZxingTimeView(data: String)
    fun setPaymentLayoutView(data: CommodityOrderDetailsInfo)
    fun setEvaluateLayoutView(data: CommodityOrderDetailsInfo)
    fun setPriceNormalView(integralPrice: String)
    fun setAllPriceNormalView(price: String)
    fun setIntegralInfoViewLayout(data: CommodityOrderDetailsInfo)
    fun discountPriceViewLayout(couponPrice: String)
    fun setFreightTextLayoutView(freightPrice: String)
    fun setContentView(oneBtn: String)
    fun setSendModeLayoutView(deliveryMode: String)
    /**
     * This setter alone pairs the text with an Int visibility, and its text may be null.
     */
    fun setAddressLayoutView(s: String?, visibility: Int)
    fun setUserNameAndPhone(s: String)
    fun setShopInfoViewLayout(data: CommodityOrderDetailsInfo)
    fun setPayTypeView(payType: String)
    fun setOutCodeView(s: String)
    fun setOutAddTimeView(s: String)
    fun setOutWcTimeTextView(s: String)
    fun refuseContentView(refuseContent: String)
    fun setGetTextView(data: String)
    fun setCommentTimeView(data: String)
    fun setSendTimeView(data: String)
    fun setPayTimeView(data: String)
    fun setOrderXdTimeView(data: String)
    fun setOrderCodeView(data: String)
    /**
     * The image list may be null, so implementers have to handle a missing list as well as an
     * empty one.
     */
    fun setOutImageView(data: ArrayList<String>?)
    fun setOutReasonView(data: String)
    fun setOutMoneyView(data: String)
    fun setRefuseTimeView(data: String)
    fun setFailTimeView(data: String)
    /**
     * Takes two separate strings rather than one combined value.
     */
    fun setLogisticsView(s: String, s1: String)

}
