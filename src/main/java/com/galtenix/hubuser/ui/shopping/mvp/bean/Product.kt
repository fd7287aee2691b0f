/*
 * Holds one product's name, picture, stock count, retail and secKill prices, and start and end
 * times as strings.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class Product(
        val endTime: String,
        val id: Int,
        val productName: String,
        val productPic: String,
        val retailPrice: Double,
        val secKillPrice: Double,
        val startTime: String,
        val stockNum: Int
)
