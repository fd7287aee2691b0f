/*
 * Paged fans query body; type defaults to "1", and userId takes the SPUtils value or an empty
 * string when the key is missing.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.ui.home.mvp.body.Pagination

class UserFansBody {
    /**
     * 1 粉丝
     * 2 关注
     */
    var type: String = "1"
    var pagination: Pagination = Pagination(1,20)
    var userId: String? = SPUtils.getInstance().getString("_2","")
}
