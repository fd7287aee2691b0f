/*
 * Loads user details. logicRequest forwards the body unchanged to startRequestApi, which builds
 * the userDetails call. The result comes back through onSucceedRequest or onErrorRequest and is
 * passed to the UserDetailsDataCall.
 */
package com.galtenix.hubuser.ui.home.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.home.mvp.UserDetailsBean
import com.galtenix.hubuser.ui.home.mvp.body.UserDetailsBody
import com.galtenix.hubuser.utils.other.To

class UserDetailsData(private val call: UserDetailsDataCall) : BaseData<UserDetailsBean, UserDetailsBody>() {

    interface UserDetailsDataCall{
        fun onUserDetailsDataRequest(data:UserDetailsBean)
        fun onUserDetailsDataError()
    }

    override fun logicRequest(body: UserDetailsBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: UserDetailsBody) {
        api(Api.api.userDetails(body)).build()
    }

    override fun onSucceedRequest(data: UserDetailsBean, what: Int) {
        call.onUserDetailsDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // The server message is shown as a tip before the caller is told; status and what are not
        // used.
        To.Tips(msg)
        call.onUserDetailsDataError()
    }
}
