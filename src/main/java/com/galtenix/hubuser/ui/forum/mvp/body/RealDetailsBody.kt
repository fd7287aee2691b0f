/*
 * Requests details by industryId; userId is read from SPUtils key "_2" at construction.
 */
package com.galtenix.hubuser.ui.forum.mvp.body

import com.blankj.utilcode.util.SPUtils

class RealDetailsBody {
    var userId: String? = SPUtils.getInstance().getString("_2")
    var industryId: String? = null
}
