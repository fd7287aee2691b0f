/*
 * Pairs a LoginInfo payload with an integer code and a message, matching TencentLoginBean field
 * for field.
 */
package com.galtenix.hubuser.ui.mobtech.bean

import com.galtenix.hubuser.ui.login.mvp.bean.LoginInfo

data class WeChatLoginBean (
	 val code: Int,
	 val data: LoginInfo,
	 val msg: String
)
