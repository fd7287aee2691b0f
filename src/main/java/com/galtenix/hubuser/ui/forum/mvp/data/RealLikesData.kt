/*
 * Sends a real-likes request through Api.api.realLikes without checking the body. A RealLikesBean
 * is forwarded to onRealLikesDataRequest. Any failure calls onRealLikesDataError.
 */
package com.galtenix.hubuser.ui.forum.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.forum.mvp.bean.RealLikesBean
import com.galtenix.hubuser.ui.forum.mvp.body.RealLikesBody

class RealLikesData(private val call: RealLikesDataCall) : BaseData<RealLikesBean, RealLikesBody>() {
    override fun logicRequest(body: RealLikesBody) = startRequestApi(body)

    override fun startRequestApi(body: RealLikesBody) {
        api(Api.api.realLikes(body)).build()
    }

    override fun onSucceedRequest(data: RealLikesBean, what: Int) {
        call.onRealLikesDataRequest(data)
    }

    /**
     * The error callback carries no status or message, so no detail about the failure reaches the
     * caller.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onRealLikesDataError()
    }

    interface RealLikesDataCall {
        fun onRealLikesDataRequest(data: RealLikesBean)

        fun onRealLikesDataError()
    }
}
