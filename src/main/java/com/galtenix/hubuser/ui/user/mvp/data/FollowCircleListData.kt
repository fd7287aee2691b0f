/*
 * Loads the followed-circle list with no input checks: logicRequest goes straight to
 * startRequestApi, which builds the followCircleList call. The result bean reaches the callback
 * unchanged.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.FollowCircleListBean
import com.galtenix.hubuser.ui.user.mvp.body.FollowCircleListBody

class FollowCircleListData(private val call: FollowCircleListDataCall) :
    BaseData<FollowCircleListBean, FollowCircleListBody>() {

    override fun logicRequest(body: FollowCircleListBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: FollowCircleListBody) {
        api(Api.api.followCircleList(body)).build()
    }

    override fun onSucceedRequest(data: FollowCircleListBean, what: Int) {
        call.onFollowCircleListDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // status, msg and what are ignored, and no tip is shown.
        call.onFollowCircleListDataError()
    }

    /**
     * This interface does not extend BaseCallBack, so it only declares the two result methods.
     */
    interface FollowCircleListDataCall {
        fun onFollowCircleListDataRequest(data: FollowCircleListBean)

        fun onFollowCircleListDataError()
    }
}
