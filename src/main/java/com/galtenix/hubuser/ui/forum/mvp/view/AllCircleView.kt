/*
 * Screen contract for a circle list that gets two AllCircleAdapter instances and is told whether
 * the list request succeeded or failed.
 */
package com.galtenix.hubuser.ui.forum.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.forum.adapter.AllCircleAdapter

interface AllCircleView : BaseView{

    fun initAdapter(intoCircleAdapter: AllCircleAdapter, allCircleAdapter: AllCircleAdapter)

    fun onAllCircleDataRequest()

    fun onAllCircleDataError()

}
