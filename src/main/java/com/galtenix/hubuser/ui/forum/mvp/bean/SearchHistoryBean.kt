/*
 * Wraps a single SearchHistoryInfo payload together with a numeric code and a msg string.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class SearchHistoryBean(
    val code: Int,
    val data: SearchHistoryInfo,
    val msg: String
)
