/*
 * Describes one service-order row, including an optional PayOrderInfo payment object.
 */
package com.galtenix.hubuser.ui.order.service.mvp.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.galtenix.hubuser.utils.pay.mvp.PayOrderInfo

data class ServiceOrderListInfoItem(
    val createTime: String,
    val id: String,
    val orderStatus: Int,
    val orderType: String,
    val serviceName: String,
    val servicePic: String,
    val serviceTime: String,
    val phone: String,
    val frontMoney: String,
    val payInfo: PayOrderInfo?
) : MultiItemEntity {
    /**
     * Uses orderStatus as the row's view type, so a multi-type list adapter lays out rows by order
     * status.
     */
    override fun getItemType(): Int = orderStatus
}
