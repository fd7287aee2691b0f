/*
 * Order-input values: product, contact, price and seckill fields, mostly strings except
 * secKillPrice, which is an Int.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

import com.galtenix.hubuser.ui.user.mvp.bean.UserAddressItem

/**
 * address is the only var, so it can be reassigned after construction; equals, hashCode and copy
 * still include it.
 */
data class InputOrderInfo(
    var address: UserAddressItem?,
    val balance: String,
    val changePrice: String,
    val contactName: String,
    val contactPhone: String?,
    val first: String,
    val productName: String,
    val productPic: String,
    val retailPrice: String,
    val vip: String,
    val vipPrice: String,
    val secKillPrice: Int,
    val secKill: String
)
