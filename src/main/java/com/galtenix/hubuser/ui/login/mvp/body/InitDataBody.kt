/*
 * Request body for InitDataData, filled with the installed app's version name when it is
 * constructed.
 */
package com.galtenix.hubuser.ui.login.mvp.body

import com.blankj.utilcode.util.AppUtils

class InitDataBody {
    var type: String = "8" //类型
    var version: String = AppUtils.getAppVersionName() //版本
}
