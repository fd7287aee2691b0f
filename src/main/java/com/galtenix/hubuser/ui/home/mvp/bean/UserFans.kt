/*
 * Holds the follower records carried in UserFansBean's data field.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

data class UserFans(
    var records: List<UserFansItem>
)
