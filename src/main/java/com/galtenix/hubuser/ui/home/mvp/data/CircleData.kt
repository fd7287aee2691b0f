/*
 * Loads circle data from Api.api.circle. The CircleBody goes unchanged from logicRequest to
 * startRequestApi, and the result is reported back through CircleDataCall.
 */
package com.galtenix.hubuser.ui.home.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.forum.mvp.body.CircleBody
import com.galtenix.hubuser.ui.home.mvp.bean.CircleBean

class CircleData(private val call:CircleDataCall):BaseData<CircleBean,CircleBody>(){
    override fun logicRequest(body: CircleBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CircleBody) {
        api(Api.api.circle(body)).build()
    }

    override fun onSucceedRequest(data: CircleBean, what: Int) {
        call.onCircleDataRequest(data)
    }

    override fun onErrorRequest(
        status: Int,
        msg: String,
        what: Int
    ) {
        call.onCircleDataError()
    }

    /**
     * This interface does not extend BaseCallBack, unlike most callbacks in this package, so
     * implementers only need these two methods.
     */
    interface CircleDataCall {
        fun onCircleDataRequest(data: CircleBean)
        fun onCircleDataError()
    }
}
