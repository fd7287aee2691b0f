/*
 * Top-level response wrapper holding a status code, a message and the user-details payload.
 */
package com.galtenix.hubuser.ui.home.mvp

data class UserDetailsBean(val code: Int, val data: UserDetailsInfo, val msg: String)
