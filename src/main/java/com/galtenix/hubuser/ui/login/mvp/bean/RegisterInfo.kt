/*
 * Carries the id and cid strings nested in RegisterBean, shaped like LoginInfo.
 */
package com.galtenix.hubuser.ui.login.mvp.bean

data class RegisterInfo(
        val id: String,
        val cid: String
)
