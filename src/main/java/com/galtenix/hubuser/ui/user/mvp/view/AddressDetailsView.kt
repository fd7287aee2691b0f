package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView

/**
 *  @Use    收货地址详情
 */
interface AddressDetailsView : BaseView {
    //获取数据
    fun onAddressDataRequest()
}
