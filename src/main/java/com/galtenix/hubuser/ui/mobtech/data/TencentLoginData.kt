/*
 * Sends a QQ login request through the BaseData request pipeline and reports the outcome to a
 * TencentLoginDataCall. logicRequest goes straight to startRequestApi, which shows the loading
 * dialog before building the call. Both outcomes dismiss that dialog first. A success saves the
 * user id before notifying the caller.
 */
package com.galtenix.hubuser.ui.mobtech.data

import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.mobtech.bean.TencentLoginBean
import com.galtenix.hubuser.ui.mobtech.body.TencentLoginBody
import com.galtenix.hubuser.utils.other.To

class TencentLoginData(private val call:TencentLoginDataCall)
    : BaseData<TencentLoginBean, TencentLoginBody>() {

    override fun logicRequest(body: TencentLoginBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: TencentLoginBody) {
        call.showDialog()
        api(Api.api.tencentLogin(body)).build()
    }

    override fun onSucceedRequest(data: TencentLoginBean, what: Int) {
        call.dismissDialog()
        // The id goes under key "_2" and true under "_3", both written before the callback so the
        // caller can already read them.
        SPUtils.getInstance().put("_2",data.data.id)
        SPUtils.getInstance().put("_3",true)
        call.onTencentLoginDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.dismissDialog()
        // 1109: account not yet bound to a phone number
        if (status == 1109){
            call.bingPhoneIntent()
        }else{
            // Any other status is shown to the user as a tip and then reported as a plain failure.
            To.Tips(msg)
            call.onTencentLoginDataError()
        }
    }

    interface TencentLoginDataCall : BaseCallBack {
        fun onTencentLoginDataRequest(data:TencentLoginBean)
        fun onTencentLoginDataError()
        fun bingPhoneIntent()
    }
}
