/*
 * Runs the userFans request. The body passes unchanged from logicRequest to startRequestApi, and
 * both request overrides forward the outcome to the UserFansDataCall.
 */
package com.galtenix.hubuser.ui.home.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.home.mvp.bean.UserFansBean
import com.galtenix.hubuser.ui.user.mvp.body.UserFansBody

class UserFansData(private val call: UserFansDataCall) : BaseData<UserFansBean, UserFansBody>() {

    interface UserFansDataCall{
        fun onUserFansDataRequest(data:UserFansBean)
        fun onUserFansDataError()
    }

    override fun logicRequest(body: UserFansBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: UserFansBody) {
        api(Api.api.userFans(body)).build()
    }

    override fun onSucceedRequest(data: UserFansBean, what: Int) {
        call.onUserFansDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // status and msg are discarded and no tip appears, so only the fact of failure reaches the
        // caller.
        call.onUserFansDataError()
    }
}
