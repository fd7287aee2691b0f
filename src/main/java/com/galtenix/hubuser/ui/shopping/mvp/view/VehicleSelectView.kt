/*
 * Screen contract for choosing a vehicle: callbacks for load success and failure, plus a ready
 * VehicleSelectAdapter.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.shopping.adapter.VehicleSelectAdapter

interface VehicleSelectView: BaseView {

    fun onVehicleInfoDataRequest()//获取车辆信息成功

    fun onVehicleInfoDataError()//获取车辆信息失败

    fun initVehicleSelectAdapter(adapter: VehicleSelectAdapter)
}
