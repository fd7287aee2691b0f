/*
 * Feedback body; userId is taken from SPUtils key "_2" when the object is built, and the caller
 * fills in the content.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.luck.picture.lib.tools.SPUtils

class FeedbackBody {
    var userId: String = SPUtils.getInstance().getString("_2")
    var feedbackContent: String? = null
}
