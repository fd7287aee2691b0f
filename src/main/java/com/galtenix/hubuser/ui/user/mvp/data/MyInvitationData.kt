/*
 * Sends a MyInvitationBody to the myInvitation API call without validation. It hands the parsed
 * MyInvitationBean, or an error call with no arguments, to the MyInvitationDataCall given at
 * construction.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.MyInvitationBean
import com.galtenix.hubuser.ui.user.mvp.body.MyInvitationBody

class MyInvitationData(private val call: MyInvitationDataCall) :
    BaseData<MyInvitationBean, MyInvitationBody>() {
    override fun logicRequest(body: MyInvitationBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: MyInvitationBody) {
        api(Api.api.myInvitation(body)).build()
    }

    override fun onSucceedRequest(data: MyInvitationBean, what: Int) {
        call.onMyInvitationData(data)
    }

    /**
     * Status and message are discarded, so any failure reaches the callback as the same signal.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onMyInvitationDataError()
    }

    interface MyInvitationDataCall {
        fun onMyInvitationData(data: MyInvitationBean)
        fun onMyInvitationDataError()
    }
}
