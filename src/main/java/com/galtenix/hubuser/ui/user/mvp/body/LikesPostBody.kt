/*
 * Paged likes query body; userId is read at construction and is empty when the key is missing.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.ui.home.mvp.body.Pagination

class LikesPostBody {
    var pagination: Pagination = Pagination(1,20)
    var userId: String? = SPUtils.getInstance().getString("_2","")
}
