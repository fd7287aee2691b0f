/*
 * Wraps a list of PostCommentItem values under a single records property.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class Data(
    val records: List<PostCommentItem>
)
