package com.galtenix.hubuser.ui.user.mvp.body

import com.blankj.utilcode.util.SPUtils

class EditAddressBody {
    var id: String? = null
    var userId: String? = SPUtils.getInstance().getString("_2")
    var address: String? = null
    var contactName: String? = null
    var contactPhone: String? = null
    var houseNumber: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var defaultStatus: String? = null
}
