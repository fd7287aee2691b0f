/*
 * Submits an exchange order using the same IntegralOrderBody and the same address and quantity
 * checks as IntegralOrderData, but calls the integralPay endpoint and returns an IntegralPayBean.
 * The dialog opens in startRequestApi and closes in both request overrides; a form that fails the
 * checks never opens it, so nothing needs closing.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.IntegralPayBean
import com.galtenix.hubuser.ui.shopping.mvp.body.IntegralOrderBody
import com.galtenix.hubuser.utils.other.To

/**
 * 提交兑换订单
 */
class IntegralPayData(private val call: IntegralPayDataCall) : BaseData<IntegralPayBean, IntegralOrderBody>() {

    /**
     * 提交兑换订单逻辑数据
     */
    override fun logicRequest(body: IntegralOrderBody) {
        if (body.addressId.isNullOrBlank())
            To.Tips("请选择您的收货地址")
        else if (body.buyNum.isNullOrBlank())
            To.Tips("请选择购买的数量")
        else startRequestApi(body)
    }

    /**
     * 提交兑换订单含参请求
     */
    override fun startRequestApi(body: IntegralOrderBody) {
        call.showDialog()
        api(Api.api.integralPay(body)).build()
    }

    /**
     * 网络请求成功
     */
    override fun onSucceedRequest(data: IntegralPayBean, what: Int) {
        call.dismissDialog()
        call.onIntegralPayDataRequest(data)
    }

    /**
     * 网络请求失败
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // A failure here shows the server's msg as a tip before the dialog closes and the caller
        // is told.
        To.Tips(msg)
        call.dismissDialog()
        call.onIntegralPayDataError()
    }

    /**
     * 提交兑换订单返回
     */
    interface IntegralPayDataCall : BaseCallBack {
        fun onIntegralPayDataRequest(data: IntegralPayBean)

        fun onIntegralPayDataError()
    }
}
