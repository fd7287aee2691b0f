/*
 * Paged comment query body with type "3"; userId is read from SPUtils and is empty when missing.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.ui.home.mvp.body.Pagination

class MyCommentRealBody {
    var pagination: Pagination = Pagination(1,20)
    var userId: String? = SPUtils.getInstance().getString("_2","")
    var type: String = "3"
}
