/*
 * Validates a set-password form, then sends it to the server behind a progress dialog and reports
 * the result to a SetPasswordDataCall. logicRequest checks phone, code and newPassword in that
 * order, and only when all of them pass does it call startRequestApi. The outcome is handled in
 * the two overrides below, which close the dialog before forwarding.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.SetPasswordBean
import com.galtenix.hubuser.ui.user.mvp.body.SetPasswordBody
import com.galtenix.hubuser.utils.other.To

class SetPasswordData(private val call: SetPasswordDataCall) : BaseData<SetPasswordBean, SetPasswordBody>() {

    override fun logicRequest(body: SetPasswordBody) {
        if (body.phone.isNullOrBlank()) {
            To.Tips("请输入手机号码")
            return
        }

        if (body.code.isNullOrBlank()) {
            To.Tips("请输入验证码")
            return
        }

        if (body.newPassword.isNullOrBlank()) {
            To.Tips("请输入支付密码")
            return
        }
        // The !! cannot throw here because the blank check above has already returned on null.
        // Length counts characters, so "12345" is refused and "123456" passes.
        if (body.newPassword!!.length<6) {
            To.Tips("支付密码不能小于6位数")
            return
        }
        startRequestApi(body)
    }

    override fun startRequestApi(body: SetPasswordBody) {
        call.showDialog()
        api(Api.api.setPassword(body))
            .build()
    }

    override fun onSucceedRequest(data: SetPasswordBean, what: Int) {
        call.dismissDialog()
        call.onSetPasswordDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.dismissDialog()
        call.onSetPasswordDataError()
    }

    interface SetPasswordDataCall : BaseCallBack {
        fun onSetPasswordDataRequest(data: SetPasswordBean)
        fun onSetPasswordDataError()
    }
}
