/*
 * Carries the records list that MyCommentPostBean delivers as its data field.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class MyCommentPostInfo(
        val records: List<MyCommentPostRecord>
)
