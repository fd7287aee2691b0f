/*
 * Runs the recommend request for a caller. logicRequest passes the body unchanged to
 * startRequestApi, which builds the call through BaseData's api helper, and the two request
 * overrides hand the outcome to the RecommendDataCall given at construction.
 */
package com.galtenix.hubuser.ui.home.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.home.mvp.bean.RecommendBean
import com.galtenix.hubuser.ui.home.mvp.body.RecommendBody

class RecommendData(private val call:RecommendDataCall) : BaseData<RecommendBean, RecommendBody>() {

    interface RecommendDataCall{
        fun onRecommendDataRequest(data:RecommendBean)
        fun onRecommendError()
    }

    override fun logicRequest(body: RecommendBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: RecommendBody) {
        api(Api.api.recommend(body)).build()
    }

    override fun onSucceedRequest(data: RecommendBean, what: Int) {
        call.onRecommendDataRequest(data)
    }

    /**
     * status and msg are dropped and no tip is shown, so the caller learns only that the request
     * failed.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onRecommendError()
    }
}
