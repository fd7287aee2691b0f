/*
 * Describes one page of circle items with paging counters, sort flags and an untyped condition and
 * order field.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

data class NoteInfo(
    val asc: Boolean,
    val condition: Any,
    val current: Int,
    val limit: Int,
    val offset: Int,
    val offsetCurrent: Int,
    val openSort: Boolean,
    val orderByField: Any,
    val pages: Int,
    val records: List<CircleItem>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
