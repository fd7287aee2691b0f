/*
 * Comment dialog contract: receives its HomeCommentAdapter and learns whether adding a comment
 * succeeded or failed.
 */
package com.galtenix.hubuser.ui.home.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.home.adapter.HomeCommentAdapter

interface HomeCommentDialogView : BaseView {
    fun setAdapterView(adapter: HomeCommentAdapter)

    fun onAddCommentDataRequest()

    fun onAddCommentDataError()
}
