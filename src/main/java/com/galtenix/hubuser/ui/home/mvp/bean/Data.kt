/*
 * Wraps exactly one Message value as a single-field data class.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

data class Data(
    val message: Message
)
