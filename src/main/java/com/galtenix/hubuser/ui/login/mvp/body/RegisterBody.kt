/*
 * Registration request body; all three fields start null and are filled by the caller.
 */
package com.galtenix.hubuser.ui.login.mvp.body

class RegisterBody {
    var phone: String? = null //手机号
    var invitationCode: String? = null //邀请码
    var code: String? = null //验证码
}
