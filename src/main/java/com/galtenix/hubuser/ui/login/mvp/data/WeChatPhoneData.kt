/*
 * Binds a phone number to a WeChat login through the weChatPhone API. On success it stores the
 * account id and a true flag in the default SPUtils store, then notifies WeChatPhoneDataCall.
 */
package com.galtenix.hubuser.ui.login.mvp.data

import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.mobtech.bean.WeChatLoginBean
import com.galtenix.hubuser.ui.mobtech.body.WeChatLoginBody
import com.galtenix.hubuser.utils.other.To

class WeChatPhoneData(private val call: WeChatPhoneDataCall) :
    BaseData<WeChatLoginBean, WeChatLoginBody>() {

    override fun logicRequest(body: WeChatLoginBody) {
        // A blank phone, and then a blank code, shows a tip and stops before the dialog opens.
        if (body.phone.isNullOrBlank()) {
            To.Tips("请输入绑定的手机号码")
        } else if (body.code.isNullOrBlank()) {
            To.Tips("请输入验证码")
        } else {
            startRequestApi(body)
        }
    }

    override fun startRequestApi(body: WeChatLoginBody) {
        call.showDialog()
        api(Api.api.weChatPhone(body)).build()
    }

    override fun onSucceedRequest(data: WeChatLoginBean, what: Int) {
        // The dialog closes before the stores are written and the listener runs.
        call.dismissDialog()
        SPUtils.getInstance().put("_2", data.data.id)
        SPUtils.getInstance().put("_3", true)
        call.onWeChatPhoneDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // No tip is shown here, and the server message is not passed to the listener.
        call.dismissDialog()
        call.onWeChatPhoneDataError()
    }

    interface WeChatPhoneDataCall : BaseCallBack {
        fun onWeChatPhoneDataRequest(data: WeChatLoginBean)

        fun onWeChatPhoneDataError()
    }
}
