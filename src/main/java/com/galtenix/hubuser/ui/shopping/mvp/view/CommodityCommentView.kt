/*
 * Screen contract for commodity comments: it receives a SwipeRefreshUtils on ServiceCommentItem
 * with a ServiceCommentAdapter, the same signature that ServiceCommentView declares.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.shopping.adapter.ServiceCommentAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceCommentItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

interface CommodityCommentView: BaseView {

    fun initFansSwipeRefreshUtils(setRequestRefreshUtil: SwipeRefreshUtils<ServiceCommentItem>, adapter: ServiceCommentAdapter)

}
