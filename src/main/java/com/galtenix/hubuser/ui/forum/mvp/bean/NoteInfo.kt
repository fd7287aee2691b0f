/*
 * Holds one forum note with its author, circle, pictures and counters; only follow and praiseNum
 * can change after construction.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class NoteInfo(
    val circleId: String?,
    val circleLogo: String?,
    val circleName: String?,
    val commentNum: Int,
    val content: String,
    val createTime: String,
    var follow: String,
    val notePic: Any,
    val notePics: List<String>,
    var praiseNum: Int,
    val time: String,
    val title: String,
    val userHead: String,
    val userId: String,
    val userName: String,
    val praise:String,
    val id:String,
    val noteUserId: String
)
