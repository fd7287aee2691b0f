/*
 * Builds an exchange order: logicRequest requires an address and a quantity, then startRequestApi
 * shows the dialog and builds the call from Api.api. Both request overrides dismiss the dialog
 * before calling IntegralOrderDataCall, so the caller gets control with it closed.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.IntegralOrderBean
import com.galtenix.hubuser.ui.shopping.mvp.body.IntegralOrderBody
import com.galtenix.hubuser.utils.other.To

/**
 * 生成兑换订单
 */
class IntegralOrderData(private val call: IntegralOrderDataCall) : BaseData<IntegralOrderBean, IntegralOrderBody>() {

    /**
     * 生成兑换订单逻辑数据
     */
    override fun logicRequest(body: IntegralOrderBody) {
        // Only blankness is checked, so any non-blank buyNum text is sent as typed; the address
        // check comes first, so a missing quantity is reported only once an address is set.
        if (body.addressId.isNullOrBlank())
            To.Tips("请选择您的收货地址")
        else if (body.buyNum.isNullOrBlank())
            To.Tips("请选择购买的数量")
        else startRequestApi(body)
    }

    /**
     * 生成兑换订单含参请求
     */
    override fun startRequestApi(body: IntegralOrderBody) {
        call.showDialog()
        api(Api.api.integralOrder(body)).build()
    }

    /**
     * 网络请求成功
     */
    override fun onSucceedRequest(data: IntegralOrderBean, what: Int) {
        call.dismissDialog()
        call.onIntegralOrderDataRequest(data)
    }

    /**
     * 网络请求失败
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // msg is not shown here and only the error signal reaches the caller.
        call.dismissDialog()
        call.onIntegralOrderDataError()
    }

    /**
     * 生成兑换订单返回
     */
    interface IntegralOrderDataCall : BaseCallBack {
        fun onIntegralOrderDataRequest(data: IntegralOrderBean)

        fun onIntegralOrderDataError()
    }
}
