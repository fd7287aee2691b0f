/*
 * Runs the userDetailsPost request. The body goes unchanged from logicRequest to startRequestApi,
 * and the outcome is relayed to the UserDetailsPostDataCall given at construction.
 */
package com.galtenix.hubuser.ui.home.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.home.mvp.bean.UserDetailsPostBean
import com.galtenix.hubuser.ui.home.mvp.body.UserDetailsPostBody
import com.galtenix.hubuser.utils.other.To

class UserDetailsPostData(private val call: UserDetailsPostDataCall) : BaseData<UserDetailsPostBean, UserDetailsPostBody>() {

    interface UserDetailsPostDataCall{
        fun onUserDetailsPostDataRequest(data:UserDetailsPostBean)
        fun onUserDetailsPostDataError()
    }

    override fun logicRequest(body: UserDetailsPostBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: UserDetailsPostBody) {
        api(Api.api.userDetailsPost(body)).build()
    }

    override fun onSucceedRequest(data: UserDetailsPostBean, what: Int) {
        // what is ignored, so every successful response reaches this one callback.
        call.onUserDetailsPostDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // Shows the server message, then notifies the caller without the status code.
        To.Tips(msg)
        call.onUserDetailsPostDataError()
    }
}
