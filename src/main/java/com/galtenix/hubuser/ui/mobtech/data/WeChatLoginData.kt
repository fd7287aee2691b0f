/*
 * Sends a WeChat login request via BaseData and reports back to a WeChatLoginDataCall, mirroring
 * the QQ flow. startRequestApi shows the loading dialog, and each outcome dismisses it before
 * anything else. A success stores the returned id and a flag in SPUtils and then notifies the
 * caller. An error either triggers phone binding or shows its message.
 */
package com.galtenix.hubuser.ui.mobtech.data

import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.mobtech.bean.WeChatLoginBean
import com.galtenix.hubuser.ui.mobtech.body.WeChatLoginBody
import com.galtenix.hubuser.utils.other.To

class WeChatLoginData(private val call: WeChatLoginDataCall) :
    BaseData<WeChatLoginBean, WeChatLoginBody>() {

    override fun logicRequest(body: WeChatLoginBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: WeChatLoginBody) {
        call.showDialog()
        api(Api.api.weChatLogin(body)).build()
    }

    override fun onSucceedRequest(data: WeChatLoginBean, what: Int) {
        call.dismissDialog()
        // Stored before onWeChatLoginDataRequest runs, so code reacting to the callback sees key
        // "_2" holding the id and key "_3" holding true.
        SPUtils.getInstance().put("_2",data.data.id)
        SPUtils.getInstance().put("_3",true)
        call.onWeChatLoginDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.dismissDialog()
        // 1109: account not yet bound to a phone number
        if (status == 1109){
            call.bingPhoneIntent()
        }else{
            // Every status other than 1109 is shown as a tip and then reported as a failure.
            To.Tips(msg)
            call.onWeChatLoginDataError()
        }

    }

    interface WeChatLoginDataCall : BaseCallBack {
        fun onWeChatLoginDataRequest(data: WeChatLoginBean)
        fun onWeChatLoginDataError()
        fun bingPhoneIntent()
    }
}
