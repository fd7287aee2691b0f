/*
 * Wraps the records list of CollectShopItem entries inside a CollectShopBean payload.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class CollectShopInfo(
    val records: List<CollectShopItem>
)
