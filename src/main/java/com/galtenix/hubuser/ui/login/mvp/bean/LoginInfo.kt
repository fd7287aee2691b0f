/*
 * Holds the two string identifiers, id and cid, nested inside LoginBean.
 */
package com.galtenix.hubuser.ui.login.mvp.bean

data class LoginInfo(
        val id: String,
        val cid: String
)
