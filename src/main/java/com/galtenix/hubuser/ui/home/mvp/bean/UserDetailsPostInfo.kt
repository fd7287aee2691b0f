/*
 * Holds a user's post items plus a flag named searchCount, nothing else.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

data class UserDetailsPostInfo(
    val records: List<UserDetailsPostItem>,
    val searchCount: Boolean
)
