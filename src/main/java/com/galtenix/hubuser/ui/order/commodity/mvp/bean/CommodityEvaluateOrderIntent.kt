/*
 * Carries order fields as plain strings; being Serializable, it can be put in a Bundle, and id and
 * type stay reassignable.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.bean

import java.io.Serializable

class CommodityEvaluateOrderIntent(
    val buyType: String,
    val productName: String,
    val price: String,
    val buyNum: String,
    val totalPrice: String,
    val productPic: String,
    var id: String,
    var type: String
) : Serializable
