/*
 * Binds a phone number to a Tencent login through the tencentPhone API. On success it stores the
 * account id and a true flag in the default SPUtils store, but not the cid that LoginData also
 * writes.
 */
package com.galtenix.hubuser.ui.login.mvp.data

import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.mobtech.bean.TencentLoginBean
import com.galtenix.hubuser.ui.mobtech.body.TencentLoginBody
import com.galtenix.hubuser.utils.other.To

class TencentPhoneData(private val call: TencentPhoneDataCall) :
    BaseData<TencentLoginBean, TencentLoginBody>() {

    override fun logicRequest(body: TencentLoginBody) {
        // Phone is checked before code; the first blank field shows its tip and stops.
        if (body.phone.isNullOrBlank()) {
            To.Tips("请输入绑定的手机号码")
        } else if (body.code.isNullOrBlank()) {
            To.Tips("请输入验证码")
        } else {
            startRequestApi(body)
        }
    }

    override fun startRequestApi(body: TencentLoginBody) {
        call.showDialog()
        api(Api.api.tencentPhone(body)).build()
    }

    override fun onSucceedRequest(data: TencentLoginBean, what: Int) {
        // Unlike LoginData, this closes the dialog before the stores are written and the listener
        // is called.
        call.dismissDialog()
        SPUtils.getInstance().put("_2", data.data.id)
        SPUtils.getInstance().put("_3", true)
        call.onTencentPhoneDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // The server message is shown, then the dialog closes, then the listener is told.
        To.Tips(msg)
        call.dismissDialog()
        call.onTencentPhoneDataError()
    }

    interface TencentPhoneDataCall : BaseCallBack {
        fun onTencentPhoneDataRequest(data: TencentLoginBean)

        fun onTencentPhoneDataError()
    }
}
