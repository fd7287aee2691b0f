/*
 * Request body whose userId is read from preferences in init and whose praiseId is set by callers.
 */
package com.galtenix.hubuser.ui.home.mvp.body

import com.luck.picture.lib.tools.SPUtils

class CancelLikeBody{
    var userId: String? = null
    var praiseId: String? = null

    init {
        userId = SPUtils.getInstance().getString("_2")
    }
}
