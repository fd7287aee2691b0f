/*
 * Sends a VehicleInfoBody to the vehicleInfo API through BaseData's api builder. It then reports
 * to the VehicleInfoDataCall given at construction: the VehicleInfoBean on success, or a bare
 * error signal on failure.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.VehicleInfoBean
import com.galtenix.hubuser.ui.shopping.mvp.body.VehicleInfoBody

class VehicleInfoData(private val call: VehicleInfoDataCall) :
    BaseData<VehicleInfoBean, VehicleInfoBody>() {
    override fun logicRequest(body: VehicleInfoBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: VehicleInfoBody) {
        api(Api.api.vehicleInfo(body))
            .build()
    }

    override fun onSucceedRequest(data: VehicleInfoBean, what: Int) {
        call.onVehicleInfoDataRequest(data)
    }

    interface VehicleInfoDataCall {
        fun onVehicleInfoDataRequest(data: VehicleInfoBean)
        fun onVehicleInfoDataError()
    }

    /**
     * The status, message and request tag are dropped, so the callback learns only that the
     * request failed.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onVehicleInfoDataError()
    }
}
