/*
 * Holds one store product with its change, retail and vip prices as whole numbers, plus store name
 * and stance text.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

import java.io.Serializable

/**
 * Serializable only works because every field is an Int or a String.
 */
data class StoreProduct(
    val changePrice: Int,
    val id: Int,
    val productName: String,
    val productPic: String,
    val retailPrice: Int,
    val vipPrice: Int,
    val storeName:String,
    val stance: String
):Serializable
