/*
 * Home-page request body with an id taken from SPUtils key "_2" at construction.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.blankj.utilcode.util.SPUtils

class UserHomeBody {
    var id: String? = SPUtils.getInstance().getString("_2")
}
