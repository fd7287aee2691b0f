/*
 * Holds one circle post as a data class, so equality, hashing and copy cover every listed field.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

/**
 * Only follow, praiseNum and praise are var, so those can change in place.
 */
data class CircleItem(
    val circleId: String,
    val circleLogo: String,
    val circleName: String,
    val commentNum: String,
    val content: String,
    val noteUserId: String,
    val createTime: String,
    var follow: String,
    val id: String,
    val notePic: String,
    val notePics: List<String>,
    var praiseNum: Int,
    val time: String,
    val title: String,
    val userHead: String,
    val userName: String,
    var praise: String,
    val noteId: String,
)
