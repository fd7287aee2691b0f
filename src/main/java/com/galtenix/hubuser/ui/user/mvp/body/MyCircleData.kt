/*
 * Fetches the circle list through BaseData. logicRequest passes the body straight to
 * startRequestApi, which builds the myCircle API call. Results go only to the MyCircleDataCall
 * given to the constructor: onMyCircleDataRequest gets the data on success, and
 * onMyCircleDataError is called on failure.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.MyCircleBean

class MyCircleData(
        private val call: MyCircleDataCall
):BaseData<MyCircleBean,MyCircleBody>() {
    override fun logicRequest(body: MyCircleBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: MyCircleBody) {
        api(Api.api.myCircle(body)).build()
    }

    override fun onSucceedRequest(data: MyCircleBean, what: Int) {
        call.onMyCircleDataRequest(data)
    }

    /**
     * The status, message and what code are dropped, so the callback gets no error details.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onMyCircleDataError()
    }

    interface MyCircleDataCall{
        fun onMyCircleDataRequest(data: MyCircleBean)

        fun onMyCircleDataError()
    }

}
