/*
 * Holds the detail record of one service order as an immutable data class. Amounts, times, status
 * and type are all plain strings. Only the address and payment info may be null, and refund
 * pictures come as a list.
 */
package com.galtenix.hubuser.ui.order.service.mvp.bean

import com.galtenix.hubuser.utils.pay.mvp.PayOrderInfo

/**
 * Equality and copy() span every constructor field. Money and time values stay as text, so callers
 * must parse them before doing any arithmetic or date comparison.
 */
data class ServiceOrderDetailInfo(
    val address: String?,
    val applyTime: String,
    val commentTime: String,
    val completeTime: String,
    val contactName: String,
    val contactPhone: String,
    val createTime: String,
    val discountMoney: String,
    val faultTypes: String,
    val frontMoney: String,
    val orderNum: String,
    val orderStatus: String,/*订单状态*/
    val orderType: String,
    val payInfo: PayOrderInfo?,
    val payTime: String,
    val payType: String,
    val phone: String,
    val refundReason: String,
    val refundTime: String,
    val refuseReason: String,
    val refuseTime: String,
    val rejectTime: String,
    val remarks: String,
    val serviceMoney: String,
    val serviceName: String,
    val servicePic: String,
    val serviceStartTime: String,
    val serviceTime: String,
    val sex: String,
    val truckMessage: String,
    val failReason: String,
    val refundPic: List<String>,
    val refundNum: String
)
