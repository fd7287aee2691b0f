/*
 * Holds records, a list of LikesPostItem entries declared as a non-nullable list.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class LikesPostInfo(
    val records: List<LikesPostItem>
)
