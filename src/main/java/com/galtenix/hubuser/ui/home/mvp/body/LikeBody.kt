/*
 * Request body with the stored user id, read once per instance, and a praiseId.
 */
package com.galtenix.hubuser.ui.home.mvp.body

import com.luck.picture.lib.tools.SPUtils

//入参
class LikeBody{
    var userId = SPUtils.getInstance().getString("_2")
    var praiseId: String? = null
}
