/*
 * Shopping home body with Double coordinates, both null until set.
 */
package com.galtenix.hubuser.ui.shopping.mvp.body

class HomeShoppingBody {
    //    经度
    var longitude: Double? = null
    //    纬度
    var latitude: Double? = null
}
