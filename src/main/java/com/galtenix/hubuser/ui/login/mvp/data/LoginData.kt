/*
 * Logs in with a phone number and verification code through the login API. On success it stores
 * the cid, the account id and a true flag in the default SPUtils store, then notifies
 * LoginDataCallBack.
 */
package com.galtenix.hubuser.ui.login.mvp.data

import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.login.mvp.bean.LoginBean
import com.galtenix.hubuser.ui.login.mvp.body.LoginBody
import com.galtenix.hubuser.utils.other.To

class LoginData(private val call: LoginDataCallBack) : BaseData<LoginBean, LoginBody>() {

    override fun logicRequest(body: LoginBody) {
        // Phone is checked before code; a blank field shows its tip and no dialog opens.
        if (body.phone.isNullOrBlank()) {
            To.Tips("请输入手机号码")
        } else if (body.code.isNullOrBlank()) {
            To.Tips("请输入验证码")
        } else {
            startRequestApi(body)
        }
    }

    override fun startRequestApi(body: LoginBody) {
        // The dialog opens only after validation passes, and both result handlers close it after
        // they notify the listener.
        call.showDialog()
        api(Api.api.login(body)).build()
    }

    override fun onSucceedRequest(data: LoginBean, what: Int) {
        //保存用户cid、用户账号id及登录状态
        SPUtils.getInstance().put("-4", data.data.cid)
        SPUtils.getInstance().put("_2", data.data.id)
        // Key "_2" is the one AddVehicleBody reads as userId.
        SPUtils.getInstance().put("_3", true)
        call.onLoginDataRequest(data)
        call.dismissDialog()
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.onLoginDataError()
        call.dismissDialog()
    }

    interface LoginDataCallBack : BaseCallBack {
        fun onLoginDataRequest(data: LoginBean)

        fun onLoginDataError()
    }
}
