/*
 * Paged message query body; messageType stays null until the caller sets it, and userId defaults
 * to empty.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.ui.home.mvp.body.Pagination

class MessageBody {
    var pagination: Pagination = Pagination(1,20)
    var messageType: String? = null
    var userId: String? = SPUtils.getInstance().getString("_2","")
}
