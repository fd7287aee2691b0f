/*
 * Pairs a mutable list of forum Record objects with a time string.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

import com.galtenix.hubuser.ui.forum.mvp.bean.Record

data class LikesRealItem(
    val praiseNoteResult: MutableList<Record>,
    val time: String
)
