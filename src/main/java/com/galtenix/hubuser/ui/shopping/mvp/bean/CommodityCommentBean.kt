package com.galtenix.hubuser.ui.shopping.mvp.bean

/**
 * Same envelope as ServiceCommentBean, with the product's comment page in data.
 */
data class CommodityCommentBean(
    val code: Int,//状态码
    val data: ServiceCommentInfo,
    val msg: String
)
