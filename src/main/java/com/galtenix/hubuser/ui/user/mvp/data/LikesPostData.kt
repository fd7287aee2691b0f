/*
 * Requests liked posts with no validation and forwards the result bean unchanged to
 * LikesPostDataCall. An error only triggers the error method.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.LikesPostBean
import com.galtenix.hubuser.ui.user.mvp.body.LikesPostBody

class LikesPostData(private val call: LikesPostDataCall) : BaseData<LikesPostBean, LikesPostBody>() {

    override fun logicRequest(body: LikesPostBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: LikesPostBody) {
        api(Api.api.likesPost(body)).build()
    }

    override fun onSucceedRequest(data: LikesPostBean, what: Int) {
        call.onLikesPostDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // The failure details are dropped, and no tip is shown.
        call.onLikesPostDataError()
    }

    /**
     * This interface does not extend BaseCallBack.
     */
    interface LikesPostDataCall {
        fun onLikesPostDataRequest(data: LikesPostBean)

        fun onLikesPostDataError()
    }
}
