/*
 * Fetches post details through Api.api.postDetails and reports to a PostDetailsDataCall. A
 * PostDetailsBean on success reaches onPostDetailsDataRequest. Failures split two ways by status
 * code.
 */
package com.galtenix.hubuser.ui.forum.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.forum.mvp.bean.PostDetailsBean
import com.galtenix.hubuser.ui.forum.mvp.body.PostDetailsBody

class PostDetailsData(private val call: PostDetailsDataCall) : BaseData<PostDetailsBean, PostDetailsBody>() {
    override fun logicRequest(body: PostDetailsBody) = startRequestApi(body)

    override fun startRequestApi(body: PostDetailsBody) {
        api(Api.api.postDetails(body)).build()
    }

    override fun onSucceedRequest(data: PostDetailsBean, what: Int) {
        call.onPostDetailsDataRequest(data)
    }

    /**
     * Status 1004 goes to delDataNoLayout and any other status goes to onPostDetailsDataError. For
     * example, 1004 reaches delDataNoLayout and 500 reaches onPostDetailsDataError. msg is never
     * shown in either branch.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        if (status == 1004) {
            call.delDataNoLayout()
        } else {
            call.onPostDetailsDataError()
        }
    }

    interface PostDetailsDataCall {
        fun onPostDetailsDataRequest(data: PostDetailsBean)

        fun onPostDetailsDataError()

        fun delDataNoLayout()
    }
}
