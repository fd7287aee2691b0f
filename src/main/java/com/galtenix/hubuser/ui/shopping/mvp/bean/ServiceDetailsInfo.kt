/*
 * Groups a comment list, StoreInfo, StoreService, a banner string list and a collect string into
 * one value.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class ServiceDetailsInfo(
        val comment: List<ServiceCommentItem>,
        val storeInfo: StoreInfo,
        val banner: ArrayList<String>,
        val storeService: StoreService,
        val collect: String
)
