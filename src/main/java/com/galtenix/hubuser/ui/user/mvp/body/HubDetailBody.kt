/*
 * Detail request body carrying only an id read from SPUtils key "_2" at construction.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.luck.picture.lib.tools.SPUtils

class HubDetailBody {
    var id: String? = SPUtils.getInstance().getString("_2")
}
