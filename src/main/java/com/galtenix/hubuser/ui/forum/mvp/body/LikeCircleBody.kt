/*
 * Pairs a caller-set bePraiseId with a praiseId read from SPUtils key "_2" at construction.
 */
package com.galtenix.hubuser.ui.forum.mvp.body

import com.blankj.utilcode.util.SPUtils

class LikeCircleBody {
    var bePraiseId: String? = null
    var praiseId: String? = SPUtils.getInstance().getString("_2")
}
