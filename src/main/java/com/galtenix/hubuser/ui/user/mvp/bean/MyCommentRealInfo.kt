/*
 * Carries the records list that MyCommentRealBean delivers as its data field.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class MyCommentRealInfo(
        val records: List<MyCommentRealRecord>
)
