/*
 * One comment on a note, pairing the comment text with the note's id, content, picture and title,
 * plus user fields and two time strings.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class MyCommentPostRecord(
        val contentComment: String,
        val contentNote: String,
        val createTime: String,
        val id: Int,
        val noteId: Int,
        val notePic: String,
        val time: String,
        val title: String,
        val userHead: String,
        val userId: Int,
        val userName: String
)
