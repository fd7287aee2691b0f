/*
 * Paged request body that carries the stored user id, starting at page 1 with size 20.
 */
package com.galtenix.hubuser.ui.home.mvp.body

import com.luck.picture.lib.tools.SPUtils

class HomeFollowBody {
    var userId = SPUtils.getInstance().getString("_2", "")
    var pagination = Pagination(1, 20)
}
