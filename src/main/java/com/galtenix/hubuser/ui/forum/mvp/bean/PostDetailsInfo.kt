/*
 * Holds a post's details as one note, which can be reassigned in place.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class PostDetailsInfo(
    var noteInfo: NoteInfo
)
