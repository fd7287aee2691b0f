/*
 * Phone-and-code login request body; both fields start null and are filled by the caller.
 */
package com.galtenix.hubuser.ui.login.mvp.body

class LoginBody {
    var phone: String? = null //手机号
    var code: String? = null //验证码
}
