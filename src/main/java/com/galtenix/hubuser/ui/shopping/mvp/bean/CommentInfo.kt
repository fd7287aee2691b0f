/*
 * Holds one page of comments as a list of CommentItem records.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class CommentInfo(
    val records: List<CommentItem>
)
