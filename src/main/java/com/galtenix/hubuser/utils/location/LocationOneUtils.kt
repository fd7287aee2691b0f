/*
 * Gets one location fix from the AMap client. startLocation configures high-accuracy mode with a
 * 2000 ms interval and starts updates, and the first non-null report stops the client whether it
 * succeeded or failed. A success is cached for getAMapLocation, and both successes and failures
 * are forwarded to the LocationUtilsCall if one is set. Each instance owns its own client, built
 * on BaseContext.context and released by onDestroy.
 */
package com.galtenix.hubuser.utils.location

import android.annotation.SuppressLint
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.galtenix.hubuser.base.BaseContext

class LocationOneUtils: AMapLocationListener {

    private var aMapLocation: AMapLocation? = null





    fun getAMapLocation(): AMapLocation? {
        return aMapLocation
    }




    private var locationCll: LocationUtilsCall? = null

    private val clientOption = AMapLocationClientOption()
    private val locationClient = AMapLocationClient(BaseContext.context)

    /**
     * Calling this starts a new round of locating as well as setting the callback.
     */
    fun setLocationUtilsCall(locationCll: LocationUtilsCall) {
        startLocation()
        this.locationCll = locationCll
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
            // An error code of 0 marks success, and any other code is treated as a failure. Null
            // reports are ignored and leave the client running.
            if (location.errorCode == 0) onLocationSuccess(location)
            else onLocationFail(location)
        }
    }



    private fun onLocationSuccess(location: AMapLocation) {
        aMapLocation = location
        locationClient.stopLocation()
        if (locationCll != null) locationCll!!.onLocationSuccess(location)
    }


    private fun onLocationFail(location: AMapLocation) {
        if (locationCll != null) locationCll!!.onLocationFail()
        locationClient.stopLocation()
    }


    interface LocationUtilsCall {

        fun onLocationSuccess(location: AMapLocation)
        fun onLocationFail()

    }






    fun onDestroy() {
        locationClient.onDestroy()
    }



}
