/*
 * Holds records, a list of LikesRealItem entries declared as a non-nullable list.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class LikesRealInfo(
    val records: List<LikesRealItem>
)
