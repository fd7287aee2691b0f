/*
 * Models one order row for a multi-type list: its order status doubles as the view type, and its
 * payment details travel with it as PayOrderInfo.
 */
package com.galtenix.hubuser.ui.order.old.mvp.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.galtenix.hubuser.utils.pay.mvp.PayOrderInfo

/**
 * 订单列表项，列表类型取订单状态
 */
data class NewOrderListItem(
    val buyNum : String ,//购买数量
    val buyType : String , //购买类型
    val createTime : String , //订单时间
    val id : String , //订单id
    val integralNum : String , //积分
    val orderStatus: Int,//订单状态
    val orderType : String , //订单类型
    val payInfo : PayOrderInfo,//支付信息
    val phone : String ,
    val price : String , //单个价格
    val productName : String , //产品名称
    val productPic : String , //产品图片
    val totalPrice : String ,
    val storeId : String,
    val orderNum : String
) : MultiItemEntity {
    /**
     * Passes the raw status through, so each distinct status value is a separate view type.
     */
    override fun getItemType(): Int {
        return orderStatus
    }
}
