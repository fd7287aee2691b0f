/*
 * Pays for goods from the balance after checking that a payment password is present. A valid body
 * first shows the caller's dialog and then builds the balancePayCommodity request. Both result
 * overrides dismiss that dialog before the callback hears the result, so each sent request gets
 * one showDialog and one dismissDialog.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.BalancePayCommodityBean
import com.galtenix.hubuser.ui.shopping.mvp.body.BalancePayCommodityBody
import com.galtenix.hubuser.utils.other.To

//余额支付商品
class BalancePayCommodityData(private val call: BalancePayCommodityDataCall) : BaseData<BalancePayCommodityBean, BalancePayCommodityBody>() {


    /**
     * A null, empty or whitespace-only password stops here with a fixed prompt passed to To.Tips,
     * and no dialog, request or callback follows.
     */
    override fun logicRequest(body: BalancePayCommodityBody) {
        if (body.passWord.isNullOrBlank())
            To.Tips("请输入支付密码")
        else startRequestApi(body)
    }

    override fun startRequestApi(body: BalancePayCommodityBody) {
        call.showDialog()
        api(Api.api.balancePayCommodity(body)).build()
    }

    override fun onSucceedRequest(data: BalancePayCommodityBean, what: Int) {
        call.dismissDialog()
        call.onBalancePayCommodityDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.dismissDialog()
        call.onBalancePayCommodityDataError(msg)
    }

    interface BalancePayCommodityDataCall : BaseCallBack {
        fun onBalancePayCommodityDataRequest(data: BalancePayCommodityBean)
        fun onBalancePayCommodityDataError(msg: String)

    }
}
