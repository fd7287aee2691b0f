/*
 * VIP request body whose only field, id, comes from SPUtils key "_2" when built.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.blankj.utilcode.util.SPUtils

class VipBody {
    var id: String? = SPUtils.getInstance().getString("_2")
}
