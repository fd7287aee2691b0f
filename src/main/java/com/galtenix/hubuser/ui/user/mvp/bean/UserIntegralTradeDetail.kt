/*
 * Carries a mutable list of RecordIntegral entries that holders can edit in place.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class UserIntegralTradeDetail(
        val records: MutableList<RecordIntegral>
)
