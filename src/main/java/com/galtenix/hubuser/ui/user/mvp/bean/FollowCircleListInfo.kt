/*
 * Wraps a page of followed circles in one non-null records list.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class FollowCircleListInfo(
    val records: List<FollowCircleListRecord>
)
