/*
 * Holds the read-only list of LikesVideoItem entries that LikesVideoBean carries as data.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class LikesVideoInfo(
    val records: List<LikesVideoItem>
)
