/*
 * The private userId is filled from preferences in init, so callers only set id.
 */
package com.galtenix.hubuser.ui.home.mvp.body

import com.luck.picture.lib.tools.SPUtils

class UserDetailsBody{
    private var userId: String? = null
    var id: String? = null

    init {
        userId = SPUtils.getInstance().getString("_2")
    }
}
