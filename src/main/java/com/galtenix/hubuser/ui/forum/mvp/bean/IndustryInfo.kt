/*
 * Holds one industry article's text, picture, source, type and counters; only praiseNum can change
 * after construction.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class IndustryInfo(
    val commentNum: Int,
    val content: String,
    val createTime: String,
    val id: Int,
    val praise: Int,
    var praiseNum: Int,
    val readNum: Int,
    val time: String,
    val industryPic: String,
    val title: String,
    val typeName: String,
    val source:String
)
