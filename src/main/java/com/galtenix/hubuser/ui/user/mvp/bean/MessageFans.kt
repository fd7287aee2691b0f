/*
 * Holds the list of fan-message records nested inside MessageFansInfo.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class MessageFans(
    val records: List<MessageFansItem>
)
