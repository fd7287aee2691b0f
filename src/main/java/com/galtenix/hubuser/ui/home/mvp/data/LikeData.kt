/*
 * Sends a like request: the LikeBody passes unchecked from logicRequest to startRequestApi and
 * Api.api.like. The LikeDataCall gets the LikeBean on success.
 */
package com.galtenix.hubuser.ui.home.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.home.mvp.bean.LikeBean
import com.galtenix.hubuser.ui.home.mvp.body.LikeBody

class LikeData(private val call : LikeDataCall) :BaseData<LikeBean,LikeBody>(){
    override fun logicRequest(body: LikeBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: LikeBody) {
        api(Api.api.like(body)).build()
    }

    override fun onSucceedRequest(data: LikeBean, what: Int) {
        call.onLikeDataRequest(data)
    }

    /**
     * Status, msg and what are all dropped, so onLikeDataError only tells the caller that the
     * request failed.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onLikeDataError()
    }

    interface LikeDataCall : BaseCallBack {
        fun onLikeDataRequest(data: LikeBean)
        fun onLikeDataError()
    }
}
