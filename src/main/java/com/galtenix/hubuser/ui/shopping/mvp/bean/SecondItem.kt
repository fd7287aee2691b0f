/*
 * Item whose prices are Doubles and times are strings; only endState is mutable, defaulting to
 * true.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class SecondItem(
    val endTime: String,
    val id: Int,//秒杀商品id
    val productName: String,
    val productPic: String,
    val retailPrice: Double,//原价
    val secKillPrice: Double,//秒杀价
    val startTime: String,
    val stockNum: Int,
    var endState:Boolean=true

)
