package com.galtenix.hubuser.utils.pay.utils

import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.utils.pay.mvp.bean.Uniformorder
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付
 */
object WxPayUtils {

    /**
     * WeChat app id (also read by WXPayEntryActivity). Placeholder: this build has no registered
     * WeChat app id, so the real one has to be filled in here.
     */
    val appKey: String = ""

    /**
     * Hands the server's prepaid order to the WeChat app; the result comes back through
     * WXPayEntryActivity.
     */
    fun weChatPay(order: Uniformorder, activity: BaseActivity) {
        val api = WXAPIFactory.createWXAPI(activity, appKey)
        api.registerApp(appKey)
        val req = PayReq()
        req.appId = order.appid
        req.partnerId = order.partnerid
        req.prepayId = order.prepayid
        req.packageValue = order.`package`
        req.nonceStr = order.noncestr
        req.timeStamp = order.timestamp.toString()
        req.sign = order.sign
        api.sendReq(req)
    }
}
