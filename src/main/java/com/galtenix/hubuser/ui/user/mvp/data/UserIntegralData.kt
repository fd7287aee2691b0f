/*
 * Fetches user integral data straight from the body, with no validation or dialog, and hands the
 * UserIntegralBean or a failure signal to a UserIntegralDataCall.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.UserIntegralBean
import com.galtenix.hubuser.ui.user.mvp.body.UserIntegralBody

class UserIntegralData(private val call: UserIntegralDataCall) : BaseData<UserIntegralBean, UserIntegralBody>() {

    override fun logicRequest(body: UserIntegralBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: UserIntegralBody) {
        api(Api.api.userIntegral(body))
            .build()
    }

    override fun onSucceedRequest(data: UserIntegralBean, what: Int) {
        call.onUserIntegralDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onUserIntegralDataError()
    }

    /**
     * Unlike the callbacks that extend BaseCallBack, this one has no showDialog or dismissDialog,
     * so any loading feedback is left to the implementer.
     */
    interface UserIntegralDataCall {
        fun onUserIntegralDataRequest(data: UserIntegralBean)
        fun onUserIntegralDataError()
    }
}
