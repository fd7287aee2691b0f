package com.galtenix.hubuser.ui.mobtech.body

import java.io.Serializable

/**
 * Serializable, so it can be handed to IntoPhoneActivity as the "bean" extra.
 */
class WeChatLoginBody : Serializable {
    var icon: String? = null //头像
    var nickname: String? = null //昵称
    var openid: String? = null //微信openid
    var token: String? = null //授权token
    var phone: String? = null //绑定手机号
    var code: String? = null //验证码
}
