/*
 * Requests car information with Api.api.carInfo, passing the body on unchanged, and forwards the
 * CarInfoBean or a failure to a CarInfoDataCall.
 */
package com.galtenix.hubuser.ui.forum.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.forum.mvp.bean.CarInfoBean
import com.galtenix.hubuser.ui.forum.mvp.body.CarInfoBody

class CarInfoData(private val call: CarInfoDataCall) :
    BaseData<CarInfoBean, CarInfoBody>() {

    interface CarInfoDataCall {
        fun onCarInfoData(data: CarInfoBean)
        fun onCarInfoDataError()
    }

    override fun logicRequest(body: CarInfoBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CarInfoBody) {
        api(Api.api.carInfo(body)).build()
    }

    override fun onSucceedRequest(data: CarInfoBean, what: Int) {
        call.onCarInfoData(data)
    }

    /**
     * The status and message are dropped and no tip is shown, so the host learns only that the
     * call failed.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onCarInfoDataError()
    }

}
