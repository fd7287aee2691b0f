/*
 * Holds one post row: circle identity, text, timestamps and a picture list, with comment and
 * praise counts kept as strings.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

data class UserDetailsPostItem(
    val circleId: String,
    val circleLogo: String,
    val circleName: String,
    val commentNum: String,
    val content: String,
    val createTime: String,
    val id: String,
    val notePics: List<String>,
    val praiseNum: String,
    val time: String,
    val title: String
)
