/*
 * Server reply to the password check, with CheckPassInfo as data.
 */
package com.galtenix.hubuser.utils.pay.mvp.bean

data class CheckPassBean(
    val code: Int,
    val data: CheckPassInfo,
    val msg: String
)
