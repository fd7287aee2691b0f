/*
 * Describes one circle by its id, display name and logo string.
 */
package com.galtenix.hubuser.ui.forum.mvp

data class CircleInfo(
    val circleLogo: String,
    val circleName: String,
    val id: String
)
