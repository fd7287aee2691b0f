/*
 * Checks a door-service form field by field and submits it only when every field is filled. A
 * progress dialog stays up for the length of the request. A prompt for a missing field stops the
 * flow before any dialog opens. The request outcome closes the dialog and then notifies the
 * SendDoorServiceDataCall.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.SendDoorServiceBean
import com.galtenix.hubuser.ui.shopping.mvp.body.SendDoorServiceBody
import com.galtenix.hubuser.utils.other.To

class SendDoorServiceData(private val call: SendDoorServiceDataCall) :
    BaseData<SendDoorServiceBean, SendDoorServiceBody>() {

    //数据请求逻辑
    override fun logicRequest(body: SendDoorServiceBody) {

        // Eight checks run in this order and only the first failure is shown, so a form missing
        // both sex and address asks only for the sex. The types field is a collection and is
        // checked for emptiness rather than blankness.
        when {
            body.contactName.isNullOrBlank() -> To.Tips("请输入联系人信息")
            body.sex.isNullOrBlank() -> To.Tips("请选择您的性别")
            body.contactPhone.isNullOrBlank() -> To.Tips("请输入您的联系电话")
            body.truckId.isNullOrBlank() -> To.Tips("请选择您的车辆信息")
            body.serviceTime.isNullOrBlank() -> To.Tips("请选择您的服务时间")
            body.types.isEmpty() -> To.Tips("请选择故障类型")
            body.remarks.isNullOrBlank() -> To.Tips("请输入详细描述")
            body.address.isNullOrBlank() -> To.Tips("请选择服务地址")
            else -> startRequestApi(body)
        }
    }

    //数据请求
    override fun startRequestApi(body: SendDoorServiceBody) {
        call.showDialog()
        api(Api.api.sendDoorService(body))
            .build()
    }

    //请求成功数据
    override fun onSucceedRequest(data: SendDoorServiceBean, what: Int) {
        call.dismissDialog()
        call.onSendDoorServiceDataRequest(data)
    }

    //请求失败数据
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // The server message is shown before the dialog closes, because the error callback carries
        // no text.
        To.Tips(msg)
        call.dismissDialog()
        call.onSendDoorServiceDataError()
    }

    interface SendDoorServiceDataCall : BaseCallBack {
        fun onSendDoorServiceDataRequest(data: SendDoorServiceBean)
        fun onSendDoorServiceDataError()
    }
}
