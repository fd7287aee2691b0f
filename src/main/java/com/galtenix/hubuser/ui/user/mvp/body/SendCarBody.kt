/*
 * Body for real-name, identity-code and authentication fields plus front and back pictures, all
 * null until the caller sets them; userId comes from SPUtils key "_2".
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.blankj.utilcode.util.SPUtils

class SendCarBody {
    var userId: String? = SPUtils.getInstance().getString("_2")
    var realName: String? = null
    var identityCode: String? = null
    var authentication: String? = null
    var identityFrontPic: String? = null
    var identityAfterPic: String? = null
}
