/*
 * Fetches user address data using the bean and body types from the user package. It forwards the
 * bean, or a bare failure, to a UserAddressDataCall.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.UserAddressBean
import com.galtenix.hubuser.ui.user.mvp.body.UserAddressBody

class UserAddressData(private val call: UserAddressDataCall):BaseData<UserAddressBean,UserAddressBody>() {
    //数据请求逻辑
    override fun logicRequest(body: UserAddressBody) {
        startRequestApi(body)
    }

    //数据请求
    override fun startRequestApi(body: UserAddressBody) {
        // The body is passed unchanged to Api.api.userAddress.
        api(Api.api.userAddress(body))
            .build()
    }

    //请求成功数据
    override fun onSucceedRequest(data: UserAddressBean, what: Int) {
        call.onUserAddressDataRequest(data)
    }

    //请求失败数据
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // Status and msg are dropped here, so the listener gets no reason for the failure.
        call.onUserAddressDataError()
    }

    interface UserAddressDataCall{
        fun onUserAddressDataRequest(data:UserAddressBean)
        fun onUserAddressDataError()
    }
}
