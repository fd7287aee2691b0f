/*
 * Calls the likesReal endpoint without checking the body. The bean goes to LikesRealDataCall, and
 * failures only call its error method.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.LikesRealBean
import com.galtenix.hubuser.ui.user.mvp.body.LikesRealBody

class LikesRealData(private val call: LikesRealDataCall) : BaseData<LikesRealBean, LikesRealBody>() {

    override fun logicRequest(body: LikesRealBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: LikesRealBody) {
        api(Api.api.likesReal(body)).build()
    }

    override fun onSucceedRequest(data: LikesRealBean, what: Int) {
        call.onLikesRealDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // status, msg and what are dropped, and no tip is shown.
        call.onLikesRealDataError()
    }

    /**
     * This interface does not extend BaseCallBack.
     */
    interface LikesRealDataCall {
        fun onLikesRealDataRequest(data: LikesRealBean)

        fun onLikesRealDataError()
    }
}
