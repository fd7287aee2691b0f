/*
 * Describes one followed circle by its ids, logo, name, follow value and note and follower counts.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class FollowCircleListRecord(
    val circleId: Int,
    val circleLogo: String,
    val circleName: String,
    val follow: Int,
    val followNum: Int,
    val id: Int,
    val noteNum: Int
)
