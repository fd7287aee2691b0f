/*
 * Singleton variant of the AMap location helper, with one shared client built on
 * BaseContext.context and configured for high accuracy every 2000 ms. Unlike LocationOneUtils, a
 * failed report is only passed to the callback and the client keeps running, so updates continue
 * until the first success stops it. That success is cached for getAMapLocation. Only one
 * LocationUtilsCall is held, so each setLocationUtilsCall replaces the previous caller.
 */
package com.galtenix.hubuser.utils.location

import android.annotation.SuppressLint
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.galtenix.hubuser.base.BaseContext

object LocationUtils: AMapLocationListener {

    private var aMapLocation: AMapLocation? = null





    fun getAMapLocation(): AMapLocation? {
        return aMapLocation
    }




    private var locationCll: LocationUtilsCall? = null

    private val clientOption = AMapLocationClientOption()
    private val locationClient = AMapLocationClient(BaseContext.context)

    /**
     * Also restarts locating, so calling it again requests a fresh fix after an earlier success
     * stopped the client.
     */
    fun setLocationUtilsCall(locationCll: LocationUtilsCall) {
        startLocation()
        this.locationCll= locationCll
    }




    fun startLocation() {
        // 高精度模式
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        // 设置定位间隔
        clientOption.setInterval(2000)
        // 绑定 LocationCient OPTION
        locationClient.setLocationOption(clientOption)
        // 绑定 LocationClient Listener
        locationClient.setLocationListener(this)
        // 开启定位
        locationClient.startLocation()
    }



    @SuppressLint("CheckResult")
    override fun onLocationChanged(location: AMapLocation?) {
        if (location != null) {
            if (location.errorCode == 0) onLocationSuccess(location)
            else onLocationFail(location)
        }
    }



    private fun onLocationSuccess(location: AMapLocation) {
        aMapLocation = location
        locationClient.stopLocation()
        if (locationCll != null) locationCll!!.onLocationSuccess(location)
    }

    interface LocationUtilsCall {

        fun onLocationSuccess(location: AMapLocation)
        fun onLocationFail()

    }



    @SuppressLint("CheckResult")
    private fun onLocationFail(location: AMapLocation) {
        // Does not stop the client, so the next report arrives about 2000 ms later and is checked
        // again.
        if (locationCll != null) locationCll!!.onLocationFail()
    }


    fun onDestroy() {
        locationClient.onDestroy()
    }


}
