/*
 * Holds one service order's details, refund rule text and Reason list; its id is an Int, unlike
 * the list item's String.
 */
package com.galtenix.hubuser.ui.order.service.mvp.bean

import com.galtenix.hubuser.ui.order.commodity.mvp.bean.Reason

data class ServiceOrderOutInfo(
    val createTime: String,
    val id: Int,
    val orderNum: String,
    val orderType: String,
    val price: String,
    val reason: List<Reason>,
    val refundRule: String,
    val serviceName: String,
    val servicePic: String,
    val serviceTime: String
)
