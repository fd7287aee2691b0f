/*
 * Pairs the fan-message record list with a separate integer readStatus.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class MessageFansInfo(
    val message: MessageFans,
    val readStatus: Int
)
