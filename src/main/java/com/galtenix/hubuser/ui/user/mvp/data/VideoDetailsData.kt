/*
 * Loads video details for the given body and forwards the VideoDetailsBean to a
 * VideoDetailsDataCall, or calls its error method on failure.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.VideoDetailsBean
import com.galtenix.hubuser.ui.user.mvp.body.VideoDetailsBody

class VideoDetailsData(private val call: VideoDetailsDataCall) : BaseData<VideoDetailsBean, VideoDetailsBody>() {

    override fun logicRequest(body: VideoDetailsBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: VideoDetailsBody) {
        api(Api.api.videoDetails(body))
            .build()
    }

    override fun onSucceedRequest(data: VideoDetailsBean, what: Int) {
        call.onVideoDetailsData(data)
    }

    /**
     * The server's status and message are ignored here, so no tip is shown and the same error
     * callback fires for every kind of failure.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onVideoDetailsDataError()
    }

    interface VideoDetailsDataCall {
        fun onVideoDetailsData(data: VideoDetailsBean)
        fun onVideoDetailsDataError()
    }
}
