/*
 * Holds one comment record built from ten constructor values; the generated equals and hashCode
 * compare all ten.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

/**
 * Only commentPics may be null, so readers of the picture list must handle its absence.
 */
data class ServiceCommentItem(
        val commentPic: String,
        val commentPics: ArrayList<String>?,
        val content: String,
        val contentNum: String,
        val createTime: String,
        val praise: Int,
        val time: String,
        val userHead: String,
        val userId: String,
        val userName: String
)
