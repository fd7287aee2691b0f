/*
 * Parsed from a push custom message and posted on EventBus when type is 1.
 */
package com.galtenix.hubuser.push

data class PushMessageEvent(
    val type: Int
)
