/*
 * Immutable record of twelve non-nullable values; Kotlin generates equals, hashCode and copy from
 * all of them.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class HomeFollowItem(
    val address: String,
    val commentNum: Int,
    val content: String,
    val follow: Int,
    val id: Int,
    val praise: Int,
    val praiseNum: Int,
    val stance: String,
    val userHead: String,
    val userId: String,
    val userName: String,
    val video: String
)
