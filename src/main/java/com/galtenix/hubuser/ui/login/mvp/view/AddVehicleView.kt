/*
 * Declares the one callback a view gets when adding a vehicle.
 */
package com.galtenix.hubuser.ui.login.mvp.view

import com.galtenix.hubuser.base.BaseView

interface AddVehicleView :BaseView {
    /**
     * 添加 车辆
     */
    fun onAddVehicleDataRequest()

}
