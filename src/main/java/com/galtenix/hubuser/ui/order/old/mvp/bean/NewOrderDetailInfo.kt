/*
 * Holds the details of one order. Timestamps, prices, counts and weight are all kept as strings,
 * and payInfo reuses PayOrderInfo from the pay package.
 */
package com.galtenix.hubuser.ui.order.old.mvp.bean

import com.galtenix.hubuser.utils.pay.mvp.PayOrderInfo

/**
 * Only hubNum is declared nullable, and hubType is the only Int field. hubPics holds a list of
 * strings alongside the single hubPic string.
 */
data class NewOrderDetailInfo(
    val activationTime: String,
    val buyNum: String,
    val commentTime: String,
    val completeTime: String,
    val contactName: String,
    val contactPhone: String,
    val createTime: String,
    val discountPrice: String,
    val examineTime: String,
    val hubNum: String?,
    val hubPic: String,
    val hubPics: List<String>,
    val hubType: Int,
    val orderNum: String,
    val orderStatus: String,
    val payInfo: PayOrderInfo,
    val payTime: String,
    val payType: String,
    val phone: String,
    val price: String,
    val productName: String,
    val productPic: String,
    val refuseReason: String,
    val refuseTime: String,
    val remarks: String,
    val totalPrice: String,
    val weight: String,
    val buyType:String,
    val storeId:String
)
