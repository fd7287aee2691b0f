/*
 * Sends a follow-circle request through Api.api.followCircle and reports back to a
 * FollowCircleDataCall. The body goes out unchecked. A FollowCircleBean reaches
 * onFollowCircleDataRequest on success. A failure shows its message as a tip and then calls
 * onFollowCircleDataError.
 */
package com.galtenix.hubuser.ui.forum.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.forum.mvp.bean.FollowCircleBean
import com.galtenix.hubuser.ui.forum.mvp.body.FollowCircleBody
import com.galtenix.hubuser.utils.other.To

class FollowCircleData(private val call: FollowCircleDataCall) : BaseData<FollowCircleBean, FollowCircleBody>() {
    override fun logicRequest(body: FollowCircleBody) = startRequestApi(body)

    override fun startRequestApi(body: FollowCircleBody) {
        api(Api.api.followCircle(body)).build()
    }

    override fun onSucceedRequest(data: FollowCircleBean, what: Int) {
        call.onFollowCircleDataRequest(data)
    }

    /**
     * The tip comes before the callback, so the user sees msg even if the callback returns early.
     * The status and what arguments are ignored.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.onFollowCircleDataError()
    }

    interface FollowCircleDataCall : BaseCallBack {
        fun onFollowCircleDataRequest(data: FollowCircleBean)

        fun onFollowCircleDataError()
    }
}
