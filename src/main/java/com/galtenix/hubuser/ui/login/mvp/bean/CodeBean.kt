package com.galtenix.hubuser.ui.login.mvp.bean

//验证码
class CodeBean
