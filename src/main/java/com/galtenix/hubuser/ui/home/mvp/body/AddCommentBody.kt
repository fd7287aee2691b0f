/*
 * Comment request body; userId is read from preference key "_2" when the object is built.
 */
package com.galtenix.hubuser.ui.home.mvp.body

import com.luck.picture.lib.tools.SPUtils

class AddCommentBody {
    var userId = SPUtils.getInstance().getString("_2", "")
    var videoId: String? = null
    var content: String? = null
}
