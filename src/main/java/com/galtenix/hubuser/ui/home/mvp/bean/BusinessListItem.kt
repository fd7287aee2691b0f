/*
 * Describes one BusinessListInfo record; all fields are non-null, and only id and serviceStatus
 * are Int.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

data class BusinessListItem(
    val address: String,
    val closeTime: String,
    val collect: String,
    val distance: String,
    val id: Int,
    val openTime: String,
    val praise: String,
    val serviceStatus: Int,
    val serviceTime: String,
    val storeLogo: String,
    val storeName: String
)
