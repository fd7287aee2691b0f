/*
 * Withdrawal info request body with an id read from SPUtils key "_2" on creation.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.luck.picture.lib.tools.SPUtils

class WithdrawInfoBody {
    var id: String? = SPUtils.getInstance().getString("_2")
}
