/*
 * Screen contract for the forum search page: history words come as a list and hot terms through an
 * adapter, with callbacks for history loaded, history cleared and history failure.
 */
package com.galtenix.hubuser.ui.forum.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.forum.adapter.HotSearchAdapter
import com.galtenix.hubuser.ui.forum.mvp.bean.HistoryWord

interface ForumSearchView : BaseView{

    fun historyDataView(historyWord: List<HistoryWord>) // 历史搜索

    fun initHotSearchAdapterView(hotSearchAdapter: HotSearchAdapter) // 热搜词汇

    fun onSearchHistoryDataRequest() // 请求 历史搜索

    fun onDelHistoryDataRequest() // 清除历史搜索

    fun onSearchHistoryDataError()

}
