/*
 * Sends an unfollow request with no local checks: logicRequest goes straight to startRequestApi
 * and Api.api.cancelFollow. Results go to the CancelFollowDataCall supplied in the constructor,
 * and success passes the CancelFollowBean on unchanged.
 */
package com.galtenix.hubuser.ui.home.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.home.mvp.bean.CancelFollowBean
import com.galtenix.hubuser.ui.home.mvp.body.CancelFollowBody
import com.galtenix.hubuser.utils.other.To

class CancelFollowData(private val call : CancelFollowDataCall) :BaseData<CancelFollowBean,CancelFollowBody>(){
    override fun logicRequest(body: CancelFollowBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CancelFollowBody) {
        api(Api.api.cancelFollow(body)).build()
    }

    override fun onSucceedRequest(data: CancelFollowBean, what: Int) {
        call.onCancelFollowDataRequest(data)
    }

    override fun onErrorRequest(
        status: Int,
        msg: String,
        what: Int
    ) {
        // On failure, msg is passed to To.Tips first and the caller's error callback runs after
        // it. Status and what are ignored.
        To.Tips(msg)
        call.onCancelFollowDataError()
    }

    interface CancelFollowDataCall : BaseCallBack {
        fun onCancelFollowDataRequest(data: CancelFollowBean)
        fun onCancelFollowDataError()
    }
}
