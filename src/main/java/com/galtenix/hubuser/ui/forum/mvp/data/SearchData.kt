/*
 * Runs a search through Api.api.search and reports to a SearchDataCall. logicRequest adds no
 * checks, so an empty query still goes out. Success forwards the SearchBean. A failure shows the
 * message as a tip, then calls onSearchDataError.
 */
package com.galtenix.hubuser.ui.forum.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.forum.mvp.bean.SearchBean
import com.galtenix.hubuser.ui.forum.mvp.body.SearchBody
import com.galtenix.hubuser.utils.other.To

class SearchData(private val call: SearchDataCall) : BaseData<SearchBean, SearchBody>() {
    override fun logicRequest(body: SearchBody) = startRequestApi(body)

    override fun startRequestApi(body: SearchBody) {
        api(Api.api.search(body)).build()
    }

    override fun onSucceedRequest(data: SearchBean, what: Int) {
        call.onSearchDataRequest(data)
    }

    /**
     * The status and what arguments are unused, so every failure gets the same tip-then-callback
     * handling.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.onSearchDataError()
    }

    interface SearchDataCall : BaseCallBack {
        fun onSearchDataRequest(data: SearchBean)

        fun onSearchDataError()
    }
}
