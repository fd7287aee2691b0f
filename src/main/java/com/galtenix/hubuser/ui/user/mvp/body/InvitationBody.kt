/*
 * Invitation request body whose only field, id, is filled from SPUtils key "_2" on creation.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.luck.picture.lib.tools.SPUtils

class InvitationBody {
    var id: String? = SPUtils.getInstance().getString("_2")
}
