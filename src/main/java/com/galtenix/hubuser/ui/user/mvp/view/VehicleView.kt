package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.adapter.VehicleAdapter

/**
 *  @Use   车辆信息
 */
interface VehicleView : BaseView {
    //绑定适配器
    fun initVehicleAdapter(vehicleAdapter: VehicleAdapter)
    //获取数据
    fun onVehicleInfoDataRequest()
    //获取数据失败
    fun onVehicleInfoDataError()
}
