/*
 * One product's details: integral, Double price, sales count, a main picture and a picture list;
 * Serializable, so instances can go through Java serialization.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

import java.io.Serializable

data class IntegralDetailsInfo(
    val collect: String,
    val content: String,
    val id: Int,
    val integral: Int,
    val price: Double,
    val productName: String,
    val productPic: String,
    val productPics: List<String>,
    val salesNum: Int
) : Serializable
