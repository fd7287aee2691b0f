/*
 * Phone binding body; userId is read from preference key "_2" when it is built.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.blankj.utilcode.util.SPUtils

class BindPhoneBody {
    var userId: String? = SPUtils.getInstance().getString("_2")
    var phone: String? = null
    var code: String? = null
}
