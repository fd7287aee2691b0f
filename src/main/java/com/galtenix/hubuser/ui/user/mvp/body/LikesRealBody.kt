/*
 * Paged likes query body; userId is read when built and is an empty string if unset.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.ui.home.mvp.body.Pagination

class LikesRealBody {
    var pagination: Pagination = Pagination(1,20)
    var userId: String? = SPUtils.getInstance().getString("_2","")
}
