/*
 * One comment tied to an industry item by industryId, with its picture, title and time strings.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class MyCommentRealRecord(
        val contentComment: String,
        val createTime: String,
        val id: Int,
        val industryId: Int,
        val industryPic: String,
        val time: String,
        val title: String
)
