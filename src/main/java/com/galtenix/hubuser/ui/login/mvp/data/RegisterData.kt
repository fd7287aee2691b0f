/*
 * Registers with a phone number and verification code through the register API. On success it
 * stores the same cid, account id and true flag, under the same keys, that LoginData stores, then
 * notifies RegisterDataCall.
 */
package com.galtenix.hubuser.ui.login.mvp.data

import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.login.mvp.bean.RegisterBean
import com.galtenix.hubuser.ui.login.mvp.body.RegisterBody
import com.galtenix.hubuser.utils.other.To

class RegisterData(private val call: RegisterDataCall) :
    BaseData<RegisterBean, RegisterBody>() {

    override fun logicRequest(body: RegisterBody) {
        // The first blank field, phone before code, shows its tip and stops before any dialog
        // opens.
        if (body.phone.isNullOrBlank()) {
            To.Tips("请输入手机号")
        } else if (body.code.isNullOrBlank()) {
            To.Tips("请输入验证码")
        } else {
            startRequestApi(body)
        }
    }

    override fun startRequestApi(body: RegisterBody) {
        call.showDialog()
        api(Api.api.register(body)).build()
    }

    override fun onSucceedRequest(data: RegisterBean, what: Int) {
        //保存用户cid、用户账号id及登录状态
        SPUtils.getInstance().put("-4", data.data.cid)
        SPUtils.getInstance().put("_2", data.data.id)
        SPUtils.getInstance().put("_3", true)
        call.onRegisterDataRequest(data)
        call.dismissDialog()
    }

    /**
     * The tip comes first, then the listener, then the dialog closes.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.onRegisterDataError()
        call.dismissDialog()
    }

    interface RegisterDataCall : BaseCallBack {
        fun onRegisterDataRequest(data: RegisterBean)

        fun onRegisterDataError()
    }
}
