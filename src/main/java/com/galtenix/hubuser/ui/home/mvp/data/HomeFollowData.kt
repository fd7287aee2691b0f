/*
 * Loads the home follow feed through Api.api.homeFollow. It reports either the HomeFollowBean or a
 * bare error to the HomeFollowDataCall passed in, which does not extend BaseCallBack.
 */
package com.galtenix.hubuser.ui.home.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowBean
import com.galtenix.hubuser.ui.home.mvp.body.HomeFollowBody

class HomeFollowData(private val call : HomeFollowDataCall) :BaseData<HomeFollowBean,HomeFollowBody>(){
    override fun logicRequest(body: HomeFollowBody) {
         // logicRequest builds the request itself instead of calling startRequestApi, so both
         // methods issue the same call, and a change to one has to be repeated in the other.
         api(Api.api.homeFollow(body)).build()
    }

    override fun startRequestApi(body: HomeFollowBody) {
        api(Api.api.homeFollow(body)).build()
    }

    override fun onSucceedRequest(data: HomeFollowBean, what: Int) {
        call.onHomeFollowDataRequest(data)
    }

    override fun onErrorRequest(
        status: Int,
        msg: String,
        what: Int
    ) {
        call.onHomeFollowDataError()
    }
    interface HomeFollowDataCall {
        fun onHomeFollowDataRequest(data: HomeFollowBean)
        fun onHomeFollowDataError()
    }
}
