/*
 * Cancellation request body with a fixed type and an id read from SPUtils key "_2" at
 * construction.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.luck.picture.lib.tools.SPUtils

class CancellationBody {
    val type = "1"
    val id: String? = SPUtils.getInstance().getString("_2")
}
