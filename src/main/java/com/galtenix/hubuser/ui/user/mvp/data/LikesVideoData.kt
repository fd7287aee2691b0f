/*
 * Requests liked videos with no input checks and hands the result bean to LikesVideoDataCall
 * unchanged. Errors only reach its error method.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.LikesVideoBean
import com.galtenix.hubuser.ui.user.mvp.body.LikesVideoBody

class LikesVideoData(private val call: LikesVideoDataCall) : BaseData<LikesVideoBean, LikesVideoBody>() {

    override fun logicRequest(body: LikesVideoBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: LikesVideoBody) {
        api(Api.api.likesVideo(body)).build()
    }

    override fun onSucceedRequest(data: LikesVideoBean, what: Int) {
        call.onLikesVideoDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // The failure status and message are discarded, and nothing is shown to the user.
        call.onLikesVideoDataError()
    }

    /**
     * This interface does not extend BaseCallBack.
     */
    interface LikesVideoDataCall {
        fun onLikesVideoDataRequest(data: LikesVideoBean)

        fun onLikesVideoDataError()
    }
}
