/*
 * Body whose only field, userId, is read from preference key "_2" when it is built.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.blankj.utilcode.util.SPUtils

class BankInfoBody {
    var userId: String? = SPUtils.getInstance().getString("_2")
}
