/*
 * Holds a read-only list of MessageLikes records plus a searchCount flag.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class Message(
    val records: List<MessageLikes>,
    val searchCount: Boolean
)
