package com.galtenix.hubuser.ui.home.mvp.bean

/**
 * 企业列表
 */
data class BusinessListBean(
    val code: Int,
    val data: BusinessListInfo,
    val msg: String
)
