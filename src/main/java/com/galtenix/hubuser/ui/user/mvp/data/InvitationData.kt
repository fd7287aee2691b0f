/*
 * Sends the invitation request without checking the body. The success bean is forwarded to
 * InvitationDataCall, and failure just calls its error method.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.InvitationBean
import com.galtenix.hubuser.ui.user.mvp.body.InvitationBody

class InvitationData(private val call: InvitationDataCall) : BaseData<InvitationBean, InvitationBody>() {

    override fun logicRequest(body: InvitationBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: InvitationBody) {
        api(Api.api.invitation(body)).build()
    }

    override fun onSucceedRequest(data: InvitationBean, what: Int) {
        call.onInvitationDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // status, msg and what are ignored, and no tip is shown.
        call.onInvitationDataError()
    }

    /**
     * This interface declares only the two result methods and does not extend BaseCallBack.
     */
    interface InvitationDataCall {
        fun onInvitationDataRequest(data: InvitationBean)

        fun onInvitationDataError()
    }
}
