/*
 * Recharge order body; money and integralId stay null until set, and userId is read when the
 * object is built.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.luck.picture.lib.tools.SPUtils

class RechargeOrderBody {
    var money: String? = null
    var integralId: String? = null
    var userId: String? = SPUtils.getInstance().getString("_2")
}
