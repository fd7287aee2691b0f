package com.galtenix.hubuser.ui.login.mvp.bean

//初始化
data class InitDataBean(
    val code: Int,
    val `data`: InitDataInfo,
    val msg: String
)
