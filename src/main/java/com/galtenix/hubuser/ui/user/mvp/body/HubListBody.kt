package com.galtenix.hubuser.ui.user.mvp.body

import com.blankj.utilcode.util.SPUtils

class HubListBody {
    var userId: String? = SPUtils.getInstance().getString("_2")
    var latitude: Double? = null
    var longitude: Double? = null
    private var type: String? = null

    fun setType(type: String) {
        this.type = type
    }
}
