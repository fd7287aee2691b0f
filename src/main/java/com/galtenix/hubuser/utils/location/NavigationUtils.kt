/*
 * Opens route planning in an external map app by building that app's URI scheme string and
 * starting a view intent with it, and checks by package name whether an app is installed. The four
 * string fields hold map app package names for isInstalled, so callers can check before a route
 * method, since startActivity throws ActivityNotFoundException when no installed app handles the
 * URI.
 */
package com.galtenix.hubuser.utils.location

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.galtenix.hubuser.R

class NavigationUtils {

    var GAODE_MAP = "com.autonavi.minimap"
    var BAIDU_MAP = "com.baidu.BaiduMap"
    var TENXUN_MAP = "com.tencent.map"
    var GOOGLE_MAP = "com.google.android.apps.maps"

    /**
     * 判断是否已经安装
     */
    fun isInstalled(context: Context, packageName: String): Boolean {
        // Null or empty package names return false without querying the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false
        }
        val packageManager = context.packageManager
        // Scans every installed application in turn and returns on the first exact, case-sensitive
        // package name match.
        val applications = packageManager
            .getInstalledApplications(0)//获取全部应用
        for (application in applications) {
            val appPackageName = application.packageName
            if (packageName.equals(appPackageName)) {
                return true
            }
        }
        return false
    }

    /**
     * 高德地图->路径规划
     */
    fun toGaoDeRoute(context: Context, dlat: String, dlon: String, dName: String) {
        val sb = StringBuffer("androidamap://route/plan?")
        // The app's own display name is sent as the caller identifier.
        sb.append("sourceApplication=").append(context.getString(R.string.app_name))
        // Destination values are appended exactly as passed, so dlat "30.5" and dlon "114.3" yield
        // dlat=30.5&dlon=114.3 in the URI.
        sb.append("&dlat=").append(dlat).append("&dlon=").append(dlon).append("&dname=").append(dName)
        sb.append("&dev=").append("0").append("&t=").append("0")
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        val uri = Uri.parse(sb.toString())
        intent.data = uri
        context.startActivity(intent) //启动调用
    }

    /**
     * 百度地图->路径规划
     */
    fun toBaiDuDirection(
        context: Context,
        dlat: String,
        dlon: String,
        dName: String
    ) {
        val sb = StringBuffer("baidumap://map/direction?")
        sb.append("destination=").append(dName).append("&coord_type=bd09ll")
        sb.append("&mode=driving").append("&src=com.galtenix.hubuser")
        val intent = Intent()
        intent.data = Uri.parse(sb.toString())
        context.startActivity(intent) //启动调用
    }

    /* 腾讯地图 */
    fun toTenCent(context: Context, dlat: String, dlon: String, dName: String) {
        val sb = StringBuffer("qqmap://map/routeplan?")
        sb.append("type=").append("drive").append("&to=$dName")
        // Coordinates go latitude first, comma-joined: dlat "30.5" and dlon "114.3" give
        // tocoord=30.5,114.3.
        sb.append("&tocoord=$dlat,$dlon").append("&coord_type=2")
        sb.append("&referer=" + context.getString(R.string.app_name))
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse(sb.toString())
        context.startActivity(intent) //启动调用
    }

}
