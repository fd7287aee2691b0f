/*
 * Identifies a circle to follow; userId is read from SPUtils key "_2" at construction.
 */
package com.galtenix.hubuser.ui.forum.mvp.body

import com.luck.picture.lib.tools.SPUtils

class FollowCircleBody(var circleId: String? = null) {
    var userId: String? = SPUtils.getInstance().getString("_2")
}
