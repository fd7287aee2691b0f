/*
 * Groups one account's profile fields, tokens, secret, expiry values and identifiers into a single
 * immutable record.
 */
package com.galtenix.hubuser.ui.mobtech.bean

/**
 * As a data class it compares, hashes and copies by all fourteen fields.
 */
data class TencentJsonBean(
    val expiresIn: Int,
    val expiresTime: Long,
    val gender: String,
    val icon: String,
    val iconQzone: String,
    val nickname: String,
    val pay_token: String,
    val pf: String,
    val pfkey: String,
    val secret: String,
    val secretType: String,
    val token: String,
    val unionid: String,
    val userID: String
)
