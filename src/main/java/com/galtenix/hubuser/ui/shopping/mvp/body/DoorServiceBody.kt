/*
 * Door service body; userId is read from preference key "_2" when it is built.
 */
package com.galtenix.hubuser.ui.shopping.mvp.body

import com.blankj.utilcode.util.SPUtils

class DoorServiceBody {
    //    用户id
    var userId: String? = SPUtils.getInstance().getString("_2")
    //    服务ID
    var serviceId: String? = null
}
