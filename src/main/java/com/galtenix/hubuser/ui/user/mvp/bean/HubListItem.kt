/*
 * Describes one hub entry; every field, including delStatus, is a string.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class HubListItem(
    val id: String,
    val productName: String,
    val productPic: String,
    val time: String,
    val delStatus: String
)
