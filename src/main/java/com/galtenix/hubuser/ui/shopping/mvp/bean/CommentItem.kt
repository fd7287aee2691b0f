/*
 * Holds one product comment, as listed in CommodityDetailsInfo.productCommend; every field is a
 * String except commentPics, a mutable list.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class CommentItem(
    val commentPic: String,
    val commentPics: ArrayList<String>,
    val content: String,
    val contentNum: String,
    val createTime: String,
    val praise: String,
    val time: String,
    val userHead: String,
    val userId: String,
    val userName: String
)
