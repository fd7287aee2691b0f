package com.galtenix.hubuser.ui.order.old.mvp.bean

/**
 * 订单列表类
 */
data class NewOrderListInfo(
    val records: List<NewOrderListItem>
)
