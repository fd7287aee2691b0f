/*
 * Wraps a LoginInfo payload with an integer status code and message text.
 */
package com.galtenix.hubuser.ui.mobtech.bean

import com.galtenix.hubuser.ui.login.mvp.bean.LoginInfo

data class TencentLoginBean (
	 val code: Int,
	 val data: LoginInfo,
	 val msg: String
)
