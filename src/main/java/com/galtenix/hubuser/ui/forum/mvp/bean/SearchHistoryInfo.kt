/*
 * Groups a list of HistoryWord entries with a separate list of HotSearch entries.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class SearchHistoryInfo(
    val historyWord: List<HistoryWord>,
    val hotSearch: List<HotSearch>
)
