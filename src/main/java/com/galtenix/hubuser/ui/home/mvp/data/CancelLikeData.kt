/*
 * Sends a cancel-like request: logicRequest passes the body unchecked to startRequestApi, which
 * builds Api.api.cancelLike(body) through api(...).build(). The CancelLikeDataCall receives the
 * CancelLikeBean on success and a bare error signal otherwise.
 */
package com.galtenix.hubuser.ui.home.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.home.mvp.bean.CancelLikeBean
import com.galtenix.hubuser.ui.home.mvp.body.CancelLikeBody

class CancelLikeData(private val call : CancelLikeDataCall) :BaseData<CancelLikeBean,CancelLikeBody>() {
    override fun logicRequest(body: CancelLikeBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CancelLikeBody) {
        api(Api.api.cancelLike(body)).build()
    }

    override fun onSucceedRequest(data: CancelLikeBean, what: Int) {
        call.onCancelLikeDataRequest(data)
    }

    /**
     * Unlike CancelFollowData, this does not pass msg to To.Tips, and status, msg and what are all
     * dropped.
     */
    override fun onErrorRequest(
        status: Int,
        msg: String,
        what: Int
    ) {
        call.onCancelLikeDataError()
    }

    interface CancelLikeDataCall : BaseCallBack {
        fun onCancelLikeDataRequest(data: CancelLikeBean)
        fun onCancelLikeDataError()
    }
}
