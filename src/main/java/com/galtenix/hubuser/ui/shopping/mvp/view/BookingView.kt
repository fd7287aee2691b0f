/*
 * Screen contract for booking: the implementer fills its input fields from a UserInfo and shows a
 * FaultTypeAdapter that is built elsewhere.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.shopping.adapter.FaultTypeAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.UserInfo

interface BookingView : BaseView {

    fun setUserInfoInputView(data: UserInfo)

    fun initFaultTypeAdapter(faultTypeAdapter: FaultTypeAdapter)
    /**
     * 跳转到门店页面
     */
    fun onGoToStoreDataRequest()
}
