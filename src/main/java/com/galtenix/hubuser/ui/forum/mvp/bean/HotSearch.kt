/*
 * Pairs an integer id with one keyWord string, the same shape as HistoryWord.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class HotSearch(
    val id: Int,
    val keyWord: String
)
