/*
 * Validates an activation request body and, once every required field is filled, sends it to
 * Api.activation while a dialog is shown. The result goes back through ActivationDataCall. The
 * dialog is dismissed on both success and error, and an error also shows the server msg as a tip.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.ActivationBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.ActivationBody
import com.galtenix.hubuser.utils.other.To

class ActivationData(private val call: ActivationDataCall) :
    BaseData<ActivationBean, ActivationBody>() {

    override fun logicRequest(body: ActivationBody) {
        startRequestApi(body)
    }

    /**
     * Fields are checked in the order orderNum, truckId, installAddress, storeName. The first null
     * or blank one shows its tip and returns before showDialog, so no dialog is left open and no
     * request is made.
     */
    override fun startRequestApi(body: ActivationBody) {
        if (body.orderNum.isNullOrBlank()) {
            To.Tips("请选择需要绑定的订单号")
            return
        }
        if (body.truckId.isNullOrBlank()) {
            To.Tips("请选择绑定车辆")
            return
        }
        if (body.installAddress.isNullOrBlank()) {
            To.Tips("请选择店铺地址")
            return
        }
        if (body.storeName.isNullOrBlank()) {
            To.Tips("请输入店铺昵称")
            return
        }
        call.showDialog()
        api(Api.api.activation(body)).build()
    }

    override fun onSucceedRequest(data: ActivationBean, what: Int) {
        call.dismissDialog()
        call.onActivationData(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.dismissDialog()
        call.onActivationDataError()
    }

    interface ActivationDataCall : BaseCallBack {
        fun onActivationData(data: ActivationBean)
        fun onActivationDataError()
    }
}
