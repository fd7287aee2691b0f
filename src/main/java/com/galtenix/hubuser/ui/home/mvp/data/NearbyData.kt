/*
 * Loads nearby results from Api.api.nearby: logicRequest sends the NearbyBody straight to
 * startRequestApi with no checks. The NearbyDataCall passed to the constructor receives the
 * outcome.
 */
package com.galtenix.hubuser.ui.home.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.home.mvp.bean.NearbyBean
import com.galtenix.hubuser.ui.home.mvp.body.NearbyBody
import com.galtenix.hubuser.utils.other.To

class NearbyData(private val call : NearbyDataCall) :BaseData<NearbyBean,NearbyBody>(){
    override fun logicRequest(body: NearbyBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: NearbyBody) {
        api(Api.api.nearby(body)).build()
    }

    override fun onSucceedRequest(data: NearbyBean, what: Int) {
        call.onNearbyDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // msg is passed to To.Tips before onNearbyDataError runs, and status and what are ignored.
        // NearbyDataCall does not extend BaseCallBack.
        To.Tips(msg)
        call.onNearbyDataError()
    }

    interface NearbyDataCall {
        fun onNearbyDataRequest(data: NearbyBean)
        fun onNearbyDataError()
    }
}
