/*
 * Holds comment text and its target beCommentId; userId is read from SPUtils key "_2" at
 * construction.
 */
package com.galtenix.hubuser.ui.forum.mvp.body

import com.blankj.utilcode.util.SPUtils

class SendRealCommentBody {
    var content: String? = null
    var beCommentId: String? = null
    var userId: String? = SPUtils.getInstance().getString("_2")
}
