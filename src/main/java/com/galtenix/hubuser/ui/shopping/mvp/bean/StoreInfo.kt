/*
 * Holds one store's details; its coordinates, distance, praise and times are strings, not numbers,
 * and only storeVideo is nullable.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class StoreInfo(
    val storeId: String,
    val address: String,
    val closeTime: String,
    val distance: String,
    val monthOrderNum: Int,
    val openTime: String,
    val phone: String,
    val praise: String,
    val serviceStatus: Int,
    val serviceTime: String,
    val storeLogo: String,
    val storeName: String,
    val storePic: String,
    val longitude: String,
    val latitude: String,
    val storeVideo: String?
)
