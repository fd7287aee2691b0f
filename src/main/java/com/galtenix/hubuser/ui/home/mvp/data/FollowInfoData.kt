/*
 * Sends a follow request through Api.api.followInfo with no checks in logicRequest. It reports to
 * the FollowInfoDataCall given at construction, and success passes the FollowInfoBean on
 * unchanged.
 */
package com.galtenix.hubuser.ui.home.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.home.mvp.bean.FollowInfoBean
import com.galtenix.hubuser.ui.home.mvp.body.FollowInfoBody
import com.galtenix.hubuser.utils.other.To

class FollowInfoData(private val call : FollowInfoDataCall) :BaseData<FollowInfoBean,FollowInfoBody>(){
    override fun logicRequest(body: FollowInfoBody) {
        startRequestApi(body)
    }


    override fun startRequestApi(body: FollowInfoBody) {
        api(Api.api.followInfo(body)).build()
    }

    override fun onSucceedRequest(data: FollowInfoBean, what: Int) {
        call.onFollowInfoDataRequest(data)
    }

    override fun onErrorRequest(
        status: Int,
        msg: String,
        what: Int
    ) {
        // The server message goes to To.Tips before onFollowInfoDataError, so the caller's error
        // handling runs after it. Status and what are unused.
        To.Tips(msg)
        call.onFollowInfoDataError()
    }

    interface FollowInfoDataCall : BaseCallBack {
        fun onFollowInfoDataRequest(data: FollowInfoBean)
        fun onFollowInfoDataError()
    }
}
