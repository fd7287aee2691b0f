/*
 * Holds the industry information carried by a details response, as a read-only value.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class RealDetailsInfo(
    val industryInfo: IndustryInfo
)
