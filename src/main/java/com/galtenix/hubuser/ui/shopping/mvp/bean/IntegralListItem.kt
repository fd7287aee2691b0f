/*
 * One list entry: id, product name, picture, integral value and stock count.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class IntegralListItem(
    val id: Int,
    val integral: Int,
    val productName: String,
    val productPic: String,
    val stockNum: Int
)
