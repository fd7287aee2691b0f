/*
 * Sends a delete-history request and reports the result to the DelHistoryDataCall given in the
 * constructor. logicRequest passes the body straight to startRequestApi with no checks. On success
 * the DelHistoryBean goes to onDelHistoryDataRequest. On failure the server message is shown as a
 * tip first, and then onDelHistoryDataError is called.
 */
package com.galtenix.hubuser.ui.forum.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.forum.mvp.bean.DelHistoryBean
import com.galtenix.hubuser.ui.forum.mvp.body.DelHistoryBody
import com.galtenix.hubuser.utils.other.To

class DelHistoryData(private val call: DelHistoryDataCall) : BaseData<DelHistoryBean, DelHistoryBody>() {
    override fun logicRequest(body: DelHistoryBody) = startRequestApi(body)

    override fun startRequestApi(body: DelHistoryBody) {
        api(Api.api.delHistory(body)).build()
    }

    override fun onSucceedRequest(data: DelHistoryBean, what: Int) {
        call.onDelHistoryDataRequest(data)
    }

    /**
     * The status and what arguments are not used, so every failure takes the same path: tip, then
     * callback.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.onDelHistoryDataError()
    }

    interface DelHistoryDataCall : BaseCallBack {
        fun onDelHistoryDataRequest(data: DelHistoryBean)

        fun onDelHistoryDataError()
    }
}
