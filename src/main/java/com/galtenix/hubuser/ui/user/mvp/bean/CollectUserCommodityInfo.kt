/*
 * Wraps a page of collected commodity items in one records list.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class CollectUserCommodityInfo(
    val records: List<CollectUserCommodityItem>
)
