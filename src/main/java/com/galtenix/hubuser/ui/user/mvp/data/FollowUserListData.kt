/*
 * Loads the followed-user list without validation: logicRequest calls startRequestApi directly.
 * The result bean is forwarded unchanged.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.FollowUserListBean
import com.galtenix.hubuser.ui.user.mvp.body.FollowUserListBody

class FollowUserListData(private val call: FollowUserListDataCall) :
    BaseData<FollowUserListBean, FollowUserListBody>() {

    override fun logicRequest(body: FollowUserListBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: FollowUserListBody) {
        api(Api.api.followUserList(body)).build()
    }

    override fun onSucceedRequest(data: FollowUserListBean, what: Int) {
        call.onFollowUserListDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // Failure details (status, msg, what) are dropped, and no tip is shown.
        call.onFollowUserListDataError()
    }

    /**
     * The callback does not extend BaseCallBack, unlike EditAddressDataCall.
     */
    interface FollowUserListDataCall {
        fun onFollowUserListDataRequest(data: FollowUserListBean)

        fun onFollowUserListDataError()
    }
}
