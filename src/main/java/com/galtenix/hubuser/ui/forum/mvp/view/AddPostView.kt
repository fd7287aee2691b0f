/*
 * Screen contract for adding a post, told only when the add succeeds.
 */
package com.galtenix.hubuser.ui.forum.mvp.view

import com.galtenix.hubuser.base.BaseView

interface AddPostView : BaseView{

    fun onAddPostDataRequest()

}
