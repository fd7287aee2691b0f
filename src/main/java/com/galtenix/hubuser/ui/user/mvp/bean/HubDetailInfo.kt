/*
 * Immutable record of eighteen non-nullable strings; fields such as createTime, installTime and
 * guaranteeDate are held as raw text, and this class neither parses nor validates any of them.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class HubDetailInfo(
    val createTime: String,
    val guaranteeDate: String,
    val guaranteeTerm: String,
    val installAddress: String,
    val installTime: String,
    val produceAddress: String,
    val produceNum: String,
    val produceTime: String,
    val productName: String,
    val productNum: String,
    val productParam: String,
    val productPic: String,
    val productType: String,
    val remarks: String,
    val storeName: String,
    val time: String,
    val truckMessage: String,
    val truckModel: String
)
