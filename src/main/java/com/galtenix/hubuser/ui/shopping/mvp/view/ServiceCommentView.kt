/*
 * Screen contract for service comments, declaring the same refresh-and-adapter signature as
 * CommodityCommentView, with ServiceCommentItem and ServiceCommentAdapter.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.shopping.adapter.ServiceCommentAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceCommentItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

interface ServiceCommentView: BaseView {

    fun initFansSwipeRefreshUtils(setRequestRefreshUtil: SwipeRefreshUtils<ServiceCommentItem>, adapter: ServiceCommentAdapter)

}
