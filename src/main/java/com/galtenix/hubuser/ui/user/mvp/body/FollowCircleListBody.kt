/*
 * Paged follow-list query body whose type defaults to "2"; userId defaults to an empty string if
 * the key is unset.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.ui.home.mvp.body.Pagination

class FollowCircleListBody {
    var pagination: Pagination = Pagination(1,20)
    /**
     * 1个人2圈子
     */
    var type = "2"
    var userId: String? = SPUtils.getInstance().getString("_2","")
}
