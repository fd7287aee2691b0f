/*
 * Holds the service-order records of one list response plus a searchCount flag.
 */
package com.galtenix.hubuser.ui.order.service.mvp.bean

data class ServiceOrderListInfo(
    val records: List<ServiceOrderListInfoItem>,
    val searchCount: Boolean
)
