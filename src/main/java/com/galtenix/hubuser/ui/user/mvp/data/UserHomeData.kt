/*
 * Requests the user home data with no local checks or dialog and passes the UserHomeBean, or a
 * bare failure signal, to a UserHomeDataCall.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.UserHomeBean
import com.galtenix.hubuser.ui.user.mvp.body.UserHomeBody

class UserHomeData(private val call: UserHomeDataCall) : BaseData<UserHomeBean, UserHomeBody>() {

    override fun logicRequest(body: UserHomeBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: UserHomeBody) {
        api(Api.api.userHome(body))
            .build()
    }

    override fun onSucceedRequest(data: UserHomeBean, what: Int) {
        call.onUserHomeDataRequest(data)
    }

    /**
     * Status and msg are dropped, so the caller learns only that the request failed, and no tip is
     * shown.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onUserHomeDataError()
    }

    interface UserHomeDataCall {
        fun onUserHomeDataRequest(data: UserHomeBean)
        fun onUserHomeDataError()
    }
}
