/*
 * Screen contract for an industry content list: the presenter gives a RealContentAdapter together
 * with a SwipeRefreshUtils typed on Record, the same record type the search results open in
 * detail.
 */
package com.galtenix.hubuser.ui.forum.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.forum.adapter.RealContentAdapter
import com.galtenix.hubuser.ui.forum.mvp.bean.Record
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

interface RealContentView : BaseView{

    fun initAdapterSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<Record>,
                                     realContentAdapter: RealContentAdapter)

}
