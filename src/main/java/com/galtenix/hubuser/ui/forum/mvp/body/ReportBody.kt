/*
 * Two-field JSON request body; both fields stay null until the caller sets them.
 */
package com.galtenix.hubuser.ui.forum.mvp.body

class ReportBody {
    /**
     * 被举报的帖子id
     */
    var id: String? = null
    var content: String? = null //举报内容
}
