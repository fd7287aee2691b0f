/*
 * Requests real-title data through Api.api.realTitle with no body checks. On success the
 * RealTitleBean goes to onRealTitleDataRequest. On failure onRealTitleDataError is called.
 */
package com.galtenix.hubuser.ui.forum.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.forum.mvp.bean.RealTitleBean
import com.galtenix.hubuser.ui.forum.mvp.body.RealTitleBody

class RealTitleData(private val call: RealTitleDataCall) : BaseData<RealTitleBean, RealTitleBody>() {
    override fun logicRequest(body: RealTitleBody) = startRequestApi(body)

    override fun startRequestApi(body: RealTitleBody) {
        api(Api.api.realTitle(body)).build()
    }

    override fun onSucceedRequest(data: RealTitleBean, what: Int) {
        call.onRealTitleDataRequest(data)
    }

    /**
     * Nothing is displayed to the user here. The status and message are discarded before the
     * callback runs.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onRealTitleDataError()
    }

    interface RealTitleDataCall {
        fun onRealTitleDataRequest(data: RealTitleBean)

        fun onRealTitleDataError()
    }
}
