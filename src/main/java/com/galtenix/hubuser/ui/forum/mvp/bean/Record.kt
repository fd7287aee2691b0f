/*
 * Holds one item's text, timestamps, read count and industry fields; only industryPic may be null.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class Record(
    val content: String,
    val createTime: String,
    val id: Int,
    val industryPic: String?,
    val readNum: Int,
    val time: String,
    val title: String,
    val industryId: String

)
