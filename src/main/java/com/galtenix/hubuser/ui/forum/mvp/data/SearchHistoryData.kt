/*
 * Loads search history through Api.api.searchHistory with the body unchecked. The
 * SearchHistoryBean goes to onSearchHistoryDataRequest on success. A failure first shows msg as a
 * tip and then calls onSearchHistoryDataError.
 */
package com.galtenix.hubuser.ui.forum.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.forum.mvp.bean.SearchHistoryBean
import com.galtenix.hubuser.ui.forum.mvp.body.SearchHistoryBody
import com.galtenix.hubuser.utils.other.To

class SearchHistoryData(private val call: SearchHistoryDataCall) : BaseData<SearchHistoryBean, SearchHistoryBody>() {
    override fun logicRequest(body: SearchHistoryBody) = startRequestApi(body)

    override fun startRequestApi(body: SearchHistoryBody) {
        api(Api.api.searchHistory(body)).build()
    }

    override fun onSucceedRequest(data: SearchHistoryBean, what: Int) {
        call.onSearchHistoryDataRequest(data)
    }

    /**
     * The tip runs before the callback, so the user sees the server message whatever the callback
     * does. The status argument is ignored.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.onSearchHistoryDataError()
    }

    interface SearchHistoryDataCall {
        fun onSearchHistoryDataRequest(data: SearchHistoryBean)

        fun onSearchHistoryDataError()
    }
}
