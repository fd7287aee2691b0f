/*
 * Screen contract for a SecondItem list: it receives a SwipeRefreshUtils on SecondItem together
 * with the SecondAdapter that shows those items.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.shopping.adapter.SecondAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.SecondItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

interface SecondView: BaseView {

    fun initFansSwipeRefreshUtils(setRequestRefreshUtil: SwipeRefreshUtils<SecondItem>, adapter: SecondAdapter)
}
