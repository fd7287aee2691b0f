/*
 * Paged comment request keyed by industryId. userId is read at construction, and each instance
 * gets its own Pagination(1, 20).
 */
package com.galtenix.hubuser.ui.forum.mvp.body

import com.blankj.utilcode.util.SPUtils
import com.galtenix.hubuser.ui.home.mvp.body.Pagination

class RealCommentBody {
    var userId: String? = SPUtils.getInstance().getString("_2")
    var industryId: String? = null
    var pagination: Pagination = Pagination(1, 20)
}
