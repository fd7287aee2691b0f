/*
 * Holds the order records as one read-only List property, possibly empty.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.bean

data class CommodityOrderListInfo(
    val records: List<CommodityOrderListItem>
)
