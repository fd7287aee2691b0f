/*
 * Wraps a page of followed users in one non-null records list.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class FollowUserListInfo(
    val records: List<FollowUserListRecord>
)
