/*
 * Sends an unfollow-circle request through Api.api.cancelFollowCircle with no local checks. A
 * dialog is shown while the request runs, and the result goes to a CancelFollowCircleDataCall.
 */
package com.galtenix.hubuser.ui.forum.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.forum.mvp.bean.CancelFollowCircleBean
import com.galtenix.hubuser.ui.forum.mvp.body.CancelFollowCircleBody
import com.galtenix.hubuser.utils.other.To

class CancelFollowCircleData(private val call: CancelFollowCircleDataCall) :
    BaseData<CancelFollowCircleBean, CancelFollowCircleBody>() {

    interface CancelFollowCircleDataCall : BaseCallBack {
        fun onCancelFollowCircleDataRequest(data: CancelFollowCircleBean)
        fun onCancelFollowCircleDataError()
    }

    override fun logicRequest(body: CancelFollowCircleBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CancelFollowCircleBody) {
        // The dialog opens here and not in logicRequest, so a direct startRequestApi call still
        // shows it; both reply handlers close it before telling the host.
        call.showDialog()
        api(Api.api.cancelFollowCircle(body)).build()
    }

    override fun onSucceedRequest(data: CancelFollowCircleBean, what: Int) {
        call.dismissDialog()
        call.onCancelFollowCircleDataRequest(data)
    }

    /**
     * Each failure also shows the server message as a tip.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.dismissDialog()
        To.Tips(msg)
        call.onCancelFollowCircleDataError()
    }
}
