/*
 * Holds a paged business-list query whose coordinates are taken from LocationUtils when the object
 * is built.
 */
package com.galtenix.hubuser.ui.shopping.mvp.body

import com.amap.api.location.AMapLocation
import com.galtenix.hubuser.ui.home.mvp.body.Pagination
import com.galtenix.hubuser.utils.location.LocationUtils

/**
 * Each coordinate comes from its own getAMapLocation call and stays null when no location is
 * returned.
 */
class BusinessListBody {
    //    纬度
    var latitude: Double? = LocationUtils.getAMapLocation()?.latitude
    //    经度
    var longitude: Double? = LocationUtils.getAMapLocation()?.longitude
    //    分页
    var pagination: Pagination = Pagination(1, 20)
    //    根据类型获取详情
    var type: String = "1"
    //    分类id
    var serviceType: String? = null
    //    关键字
    var keyWord: String? = null
}
