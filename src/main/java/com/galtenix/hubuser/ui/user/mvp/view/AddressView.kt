package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.adapter.UserAddressAdapter

/**
 *  @Use  添加收货地址
 */
interface AddressView : BaseView {
    //绑定适配器
    fun initUserAddressAdapter(userAddressAdapter: UserAddressAdapter)
    //获取数据
    fun onUserAddressDataRequest()
    //获取数据失败
    fun onUserAddressDataError()
}
