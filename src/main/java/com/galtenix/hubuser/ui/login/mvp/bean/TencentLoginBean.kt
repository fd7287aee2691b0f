package com.galtenix.hubuser.ui.login.mvp.bean

//获取腾讯登录信息
class TencentLoginBean
