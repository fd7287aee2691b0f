/*
 * Response wrapper with a code, a message and one CollectUserCommodityInfo payload.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class CollectUserCommodityBean(
    val code: Int,
    val data: CollectUserCommodityInfo,
    val msg: String
)
