/*
 * Payload of CheckPassBean: an Int passWord and a phone string.
 */
package com.galtenix.hubuser.utils.pay.mvp.bean

data class CheckPassInfo(
    val passWord: Int,
    val phone: String
)
