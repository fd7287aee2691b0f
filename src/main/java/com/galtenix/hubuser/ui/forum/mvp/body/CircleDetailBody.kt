/*
 * Requests circle details by circleId; userId is read from SPUtils key "_2" at construction.
 */
package com.galtenix.hubuser.ui.forum.mvp.body

import com.blankj.utilcode.util.SPUtils

class CircleDetailBody {
    var userId: String? =
        SPUtils.getInstance().getString("_2")
    var circleId: String? = null
}
