/*
 * Runs the userDetailsVideo request. logicRequest passes the body straight to startRequestApi, and
 * the success and error overrides relay the outcome to the UserDetailsVideoDataCall passed in.
 */
package com.galtenix.hubuser.ui.home.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.home.mvp.bean.UserDetailsVideoBean
import com.galtenix.hubuser.ui.home.mvp.body.UserDetailsVideoBody
import com.galtenix.hubuser.utils.other.To

class UserDetailsVideoData(private val call: UserDetailsVideoDataCall) : BaseData<UserDetailsVideoBean, UserDetailsVideoBody>() {

    interface UserDetailsVideoDataCall{
        fun onUserDetailsVideoData(data:UserDetailsVideoBean)
        fun onUserDetailsVideoDataError()
    }

    override fun logicRequest(body: UserDetailsVideoBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: UserDetailsVideoBody) {
        api(Api.api.userDetailsVideo(body)).build()
    }

    override fun onSucceedRequest(data: UserDetailsVideoBean, what: Int) {
        // what is ignored, so every successful response goes to this single callback.
        call.onUserDetailsVideoData(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // Shows the server message as a tip, then reports failure without the status code.
        To.Tips(msg)
        call.onUserDetailsVideoDataError()
    }
}
