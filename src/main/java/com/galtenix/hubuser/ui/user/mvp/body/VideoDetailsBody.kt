/*
 * The caller sets videoId, while userId is private and fixed from SPUtils at construction.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.blankj.utilcode.util.SPUtils

class VideoDetailsBody {
    var videoId: String? = null
    private val userId: String? = SPUtils.getInstance().getString("_2")
}
