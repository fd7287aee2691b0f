/*
 * Address request body. userId is read from preference key "_2" when it is built, the coordinates
 * are strings, and defaultStatus stays null unless set.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.blankj.utilcode.util.SPUtils

class AddAddressBody {
    var userId: String? = SPUtils.getInstance().getString("_2")
    var address: String? = null
    var contactName: String? = null
    var contactPhone: String? = null
    var houseNumber: String? = null
    var latitude: String? = null
    var longitude: String? = null
    /**
     * 1默认地址 0非默认
     */
    var defaultStatus: String? = null
}
