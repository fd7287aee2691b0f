/*
 * Wraps a single Message value under the name message, with nothing else.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class Data(
    val message: Message
)
