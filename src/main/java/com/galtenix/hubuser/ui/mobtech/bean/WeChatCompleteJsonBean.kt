/*
 * Holds one account's location, profile, token, refresh token, expiry and id fields as an
 * immutable record.
 */
package com.galtenix.hubuser.ui.mobtech.bean

/**
 * All thirteen properties are non-null vals, so each must be supplied at construction.
 */
data class WeChatCompleteJsonBean (
	 val city: String,
	 val country: String,
	 val expiresIn: Int,
	 val expiresTime: Long,
	 val gender: String,
	 val icon: String,
	 val nickname: String,
	 val openid: String,
	 val province: String,
	 val refresh_token: String,
	 val token: String,
	 val unionid: String,
	 val userID: String
)
