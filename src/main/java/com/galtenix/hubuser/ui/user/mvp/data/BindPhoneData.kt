/*
 * Binds a phone number by checking the phone and code fields and then posting the body to the
 * bindPhone endpoint, with a progress dialog open for the length of the request.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.BindPhoneBean
import com.galtenix.hubuser.ui.user.mvp.body.BindPhoneBody
import com.galtenix.hubuser.utils.other.To

class BindPhoneData(private val call: BindPhoneDataCall) :
    BaseData<BindPhoneBean, BindPhoneBody>() {
    interface BindPhoneDataCall : BaseCallBack {
        fun onBindPhoneDataRequest(data: BindPhoneBean)
        fun onBindPhoneDataError()
    }

    override fun logicRequest(body: BindPhoneBody) {
        // Phone is checked before code, so an empty form shows only the phone tip; a failed check
        // returns without opening the dialog.
        when {
            body.phone.isNullOrBlank() -> {
                To.Tips("请输入手机号")
            }

            body.code.isNullOrBlank() -> {
                To.Tips("请输入验证码")
            }

            else -> {
                startRequestApi(body)
            }
        }
    }

    override fun startRequestApi(body: BindPhoneBody) {
        call.showDialog()
        api(Api.api.bindPhone(body)).build()

    }

    override fun onSucceedRequest(data: BindPhoneBean, what: Int) {
        call.dismissDialog()
        call.onBindPhoneDataRequest(data)
    }

    /**
     * Shows the server message, closes the dialog opened in startRequestApi and then signals the
     * failure, which carries no details.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.dismissDialog()
        call.onBindPhoneDataError()

    }
}
