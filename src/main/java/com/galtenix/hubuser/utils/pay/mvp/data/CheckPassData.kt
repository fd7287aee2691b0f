package com.galtenix.hubuser.utils.pay.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.utils.pay.mvp.bean.CheckPassBean
import com.galtenix.hubuser.utils.pay.mvp.body.CheckPassBody
import com.galtenix.hubuser.utils.other.To

/**
 * Asks whether the user has a payment password. passWord 0 means none is set yet, so the caller
 * is sent to set one instead of being asked for it.
 */
class CheckPassData(private val call: CheckPassDataCall) : BaseData<CheckPassBean, CheckPassBody>() {

    override fun logicRequest(body: CheckPassBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CheckPassBody) {
        call.showDialog()
        api(Api.api.checkPass(body)).build()
    }

    override fun onSucceedRequest(data: CheckPassBean, what: Int) {
        call.dismissDialog()
        if (data.data.passWord == 0) {
            call.onSetUserPass()
        } else {
            call.onCheckPassDataRequest(data)
        }
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.dismissDialog()
        To.Tips(msg)
        call.onCheckPassDataError()
    }

    interface CheckPassDataCall : BaseCallBack {
        //已设置支付密码
        fun onCheckPassDataRequest(data: CheckPassBean)

        //未设置支付密码
        fun onSetUserPass()

        fun onCheckPassDataError()
    }
}
