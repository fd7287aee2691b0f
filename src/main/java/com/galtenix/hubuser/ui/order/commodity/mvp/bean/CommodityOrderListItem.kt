/*
 * Describes one commodity order row for a multi-type adapter list, choosing its view type from the
 * order status string.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.galtenix.hubuser.utils.pay.mvp.PayOrderInfo

data class CommodityOrderListItem(
    val buyNum: String,
    val buyType: String,
    val createTime: String,
    val id: String,
    val orderStatus: String,
    val orderType: String,
    val price: String,
    val productName: String,
    val productPic: String,
    val totalPrice: String,
    val integralNum: String,
    val phone: String?,
    val payInfo: PayOrderInfo?,
    val storeId: String,
    val orderNum: String
) : MultiItemEntity {
    /**
     * Parses orderStatus on each call, so "2" yields view type 2 and a non-numeric status throws
     * NumberFormatException.
     */
    override fun getItemType(): Int {
        return orderStatus.toInt()
    }
}
