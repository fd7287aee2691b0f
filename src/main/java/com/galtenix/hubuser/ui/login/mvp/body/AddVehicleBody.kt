/*
 * Carries the vehicle form that AddVehicleData validates, uploads pictures for and submits.
 */
package com.galtenix.hubuser.ui.login.mvp.body

import com.luck.picture.lib.tools.SPUtils

class AddVehicleBody {
    /**
     * Read once, when the body is constructed, from the key where login and register store the
     * account id.
     */
    var userId: String? = SPUtils.getInstance().getString("_2") //用户ID
    var id: String? = null //车辆信息ID
    var truckBrand: String? = null //车辆品牌
    var truckModel: String? = null //车辆型号
    var truckNum: String? = null //车牌号
    var truckPics: ArrayList<String> = arrayListOf() //车辆图片
    var driverLicense: String? = null //驾驶证
    var travelLicense: String? = null //行驶证
}
