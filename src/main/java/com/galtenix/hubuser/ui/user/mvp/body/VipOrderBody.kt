package com.galtenix.hubuser.ui.user.mvp.body

import com.blankj.utilcode.util.SPUtils

class VipOrderBody {
    var userId: String? = SPUtils.getInstance().getString("_2")
    var latitude: String? = null
    var longitude: String? = null
    var province: String? = null
    var city: String? = null
}
