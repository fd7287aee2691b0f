/*
 * Validates a phone number and a code type, then requests a verification code through the code API
 * and passes the result, or a failure, to CodeDataCall.
 */
package com.galtenix.hubuser.ui.login.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.login.mvp.bean.CodeBean
import com.galtenix.hubuser.ui.login.mvp.body.CodeBody
import com.galtenix.hubuser.utils.other.To

class CodeData(private val call: CodeDataCall) : BaseData<CodeBean, CodeBody>() {

    override fun logicRequest(body: CodeBody) {
        // Phone is checked before type; the first blank one shows its tip and stops the request.
        if (body.phone.isNullOrBlank()) {
            To.Tips("请输入手机号")
        } else if (body.type.isNullOrBlank()) {
            To.Tips("请选择发送验证码的类型")
        } else {
            startRequestApi(body)
        }
    }

    override fun startRequestApi(body: CodeBody) {
        api(Api.api.code(body)).build()
    }

    /**
     * This class neither shows nor dismisses a dialog.
     */
    override fun onSucceedRequest(data: CodeBean, what: Int) {
        call.onCodeDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.onCodeDataError()
    }

    interface CodeDataCall : BaseCallBack {
        fun onCodeDataRequest(data: CodeBean)

        fun onCodeDataError()
    }
}
