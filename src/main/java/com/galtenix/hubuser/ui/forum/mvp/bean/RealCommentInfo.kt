/*
 * Describes one page of comments: records holds the items, while current, size, total and pages
 * describe where that page sits.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class RealCommentInfo(
    val asc: Boolean,
    val condition: Any,
    val current: Int,
    val limit: Int,
    val offset: Int,
    val offsetCurrent: Int,
    val openSort: Boolean,
    val orderByField: Any,
    val pages: Int,
    val records: List<PostCommentItem>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
