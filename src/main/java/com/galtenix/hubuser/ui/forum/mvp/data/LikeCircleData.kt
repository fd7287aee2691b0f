/*
 * Sends a like-circle request and passes a successful LikeCircleBean to onLikeCircleDataRequest.
 * logicRequest adds no validation. Failures end inside this class, which is why the callback
 * interface has only a success method.
 */
package com.galtenix.hubuser.ui.forum.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.forum.mvp.bean.LikeCircleBean
import com.galtenix.hubuser.ui.forum.mvp.body.LikeCircleBody

class LikeCircleData(private val call: LikeCircleDataCall) : BaseData<LikeCircleBean, LikeCircleBody>() {
    override fun logicRequest(body: LikeCircleBody) = startRequestApi(body)

    override fun startRequestApi(body: LikeCircleBody) {
        api(Api.api.likeCircle(body)).build()
    }

    override fun onSucceedRequest(data: LikeCircleBean, what: Int) {
        call.onLikeCircleDataRequest(data)
    }

    /**
     * A caller waiting on LikeCircleDataCall never hears about a failed request, because nothing
     * here calls it.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // Like errors are ignored silently
    }

    interface LikeCircleDataCall : BaseCallBack {
        fun onLikeCircleDataRequest(data: LikeCircleBean)
    }
}
