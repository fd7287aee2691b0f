/*
 * Post-detail request keyed by noteId. userId falls back to "" if absent, and every instance gets
 * a fresh Pagination(1, 20).
 */
package com.galtenix.hubuser.ui.forum.mvp.body

import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.ui.home.mvp.body.Pagination

class PostDetailsBody {
    var noteId: String? = null
    var userId: String? = SPUtils.getInstance().getString("_2", "")
    var pagination: Pagination = Pagination(1, 20)
}
