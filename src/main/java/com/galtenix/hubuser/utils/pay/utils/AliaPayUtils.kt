package com.galtenix.hubuser.utils.pay.utils

import com.alipay.sdk.app.PayTask
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.utils.pay.event.PayFailedEvent
import com.galtenix.hubuser.utils.pay.event.PaySucceedEvent
import com.galtenix.hubuser.utils.other.To
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * 支付宝支付
 */
object AliaPayUtils {

    /**
     * payV2 blocks until the Alipay page returns, so it runs on an io thread. resultStatus "9000"
     * means paid; anything else (6001 cancelled, 4000 failed...) counts as not paid. Each outcome
     * is told to the user, as the WeChat entry does.
     */
    fun aliPay(orderInfo: String, activity: BaseActivity) {
        Observable.fromCallable { PayTask(activity).payV2(orderInfo, true) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result["resultStatus"] == "9000") {
                    EventBus.getDefault().post(PaySucceedEvent())
                    To.Tips("支付成功")
                } else {
                    EventBus.getDefault().post(PayFailedEvent())
                    To.Tips("支付失败")
                }
            }, {
                EventBus.getDefault().post(PayFailedEvent())
                To.Tips("支付失败")
            })
    }
}
