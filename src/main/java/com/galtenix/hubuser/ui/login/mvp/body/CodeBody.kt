package com.galtenix.hubuser.ui.login.mvp.body

class CodeBody {
    var phone: String? = null //手机号
    var type: String? = null //类型 0：登录 1：注册 2：绑定/设置密码
}
