/*
 * Carries the startup settings payload: an integer approval switch and five strings.
 */
package com.galtenix.hubuser.ui.login.mvp.bean

data class InitDataInfo(
    val examine: Int,//是否开启审批
    val privacyClause: String,
    val url: String,
    val userAgreement: String,
    val versionInfo: String,
    val phone: String
)
