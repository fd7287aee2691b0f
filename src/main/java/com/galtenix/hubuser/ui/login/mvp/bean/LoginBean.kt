package com.galtenix.hubuser.ui.login.mvp.bean

//登录
data class LoginBean(
        val code: Int,
        val `data`: LoginInfo,
        val msg: String
)
