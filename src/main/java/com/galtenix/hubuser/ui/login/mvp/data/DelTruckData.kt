/*
 * Sends a truck deletion request without field checks and passes a success to DelTruckDataCall; a
 * failure only shows the server message.
 */
package com.galtenix.hubuser.ui.login.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.login.mvp.bean.DelTruckBean
import com.galtenix.hubuser.ui.login.mvp.body.DelTruckBody
import com.galtenix.hubuser.utils.other.To

class DelTruckData(private val call: DelTruckDataCall) :
    BaseData<DelTruckBean, DelTruckBody>() {

    /**
     * No local validation runs, so every body reaches the API unchanged.
     */
    override fun logicRequest(body: DelTruckBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: DelTruckBody) {
        api(Api.api.delTruck(body)).build()
    }

    override fun onSucceedRequest(data: DelTruckBean, what: Int) {
        call.onDelTruckData(data)
    }

    /**
     * onDelTruckDataError is not called from here.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
    }

    interface DelTruckDataCall : BaseCallBack {
        fun onDelTruckData(data: DelTruckBean)

        fun onDelTruckDataError()
    }
}
