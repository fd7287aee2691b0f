/*
 * Circle-list request. userId is read at construction, with "" as the fallback, and each instance
 * gets its own Pagination(1, 20).
 */
package com.galtenix.hubuser.ui.forum.mvp.body

import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.ui.home.mvp.body.Pagination

class CircleBody {
    var userId: String? = SPUtils.getInstance().getString("_2", "")
    var pagination: Pagination = Pagination(1, 20)
}
