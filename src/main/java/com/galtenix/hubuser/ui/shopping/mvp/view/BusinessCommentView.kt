/*
 * Screen contract for store comments: the implementer receives a SwipeRefreshUtils typed on
 * CommentItem, together with the BusinessCommentAdapter that shows those items.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.shopping.adapter.BusinessCommentAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.CommentItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

interface BusinessCommentView: BaseView {

    fun initFansSwipeRefreshUtils(setRequestRefreshUtil: SwipeRefreshUtils<CommentItem>, adapter: BusinessCommentAdapter)
}
