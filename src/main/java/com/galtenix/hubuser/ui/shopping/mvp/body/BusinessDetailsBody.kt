/*
 * Store detail body. userId and the coordinates are read once when it is built, from preference
 * key "_2" and LocationUtils, so a null location leaves both coordinates null.
 */
package com.galtenix.hubuser.ui.shopping.mvp.body

import com.blankj.utilcode.util.SPUtils
import com.galtenix.hubuser.utils.location.LocationUtils

class BusinessDetailsBody {
    //    用户id
    var userId: String? = SPUtils.getInstance().getString("_2")
    //    店铺ID
    var id: String? = null
    //    纬度
    var latitude: Double? = LocationUtils.getAMapLocation()?.latitude
    //    经度
    var longitude: Double? = LocationUtils.getAMapLocation()?.longitude
}
