/*
 * Holds one page of Record items along with the paging counters current, offset, limit, pages,
 * size and total.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class RealListInfo(
    val asc: Boolean,
    val condition: Any,
    val current: Int,
    val limit: Int,
    val offset: Int,
    val offsetCurrent: Int,
    val openSort: Boolean,
    val orderByField: Any,
    val pages: Int,
    val records: List<Record>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
