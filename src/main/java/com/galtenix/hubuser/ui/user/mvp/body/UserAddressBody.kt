/*
 * Address request body whose single id field is filled from SPUtils key "_2" on creation.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.blankj.utilcode.util.SPUtils

class UserAddressBody {
    var id: String? = SPUtils.getInstance().getString("_2")
}
