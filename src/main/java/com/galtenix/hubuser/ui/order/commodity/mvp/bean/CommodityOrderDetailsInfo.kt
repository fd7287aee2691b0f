package com.galtenix.hubuser.ui.order.commodity.mvp.bean

import com.galtenix.hubuser.utils.pay.mvp.PayOrderInfo

import java.io.Serializable
import java.util.ArrayList

//商品详情：
data class CommodityOrderDetailsInfo(
    val activationTime: String,

    val address: String?,

    val buyNum: String,

    val buyType: String,

    val commentTime: String,

    val contactName: String,

    val contactPhone: String,

    val createTime: String,

    val delStatus: Int,
    //折扣后总价
    val discountPrice: Double,

    val freightPrice: Double,

    val goHome: String,

    val id: String,

    val pay: String,

    val integralNum: String,

    val latitude: String,

    val longitude: String,

    val orderNum: String,

    val orderStatus: String,

    val orderType: String,

    val payTime: String,

    val payType: String,
    val price: String,

    val productId: Int,

    val productName: String,

    val productPic: String,

    val receiveTime: String,
    val refundPics: ArrayList<String>?,

    val refundReason: String,

    val refundRemarks: String,

    val refundTime: String,
    val sendTime: String?,

    val storeId: String,
    //实付
    val totalPrice: String,

    val userId: Int,
    //联系手机号
    val phone: String,
    //申请退款数量
    val refundNum: String,
    //申请退款时间
    val refundApplyTime: String,
    //审核拒绝时间
    val refuseTime: String,
    //订单完成时间
    val completeTime: String,
    //失败原因
    val failReason: String,
    //微信支付的参数
    val payInfo: PayOrderInfo,
    //物流公司
    val logistics: String,
    //物流单号
    val logisticsNum: String

) : Serializable
