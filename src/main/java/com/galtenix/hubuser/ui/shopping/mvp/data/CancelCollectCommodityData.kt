/*
 * Removes a product from the user's favourites via cancelCollectCommodity. The body is sent
 * without checks. Success returns the bean to the callback, while failure first passes the server
 * message to To.Tips and then signals the callback.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.CancelCollectCommodityBean
import com.galtenix.hubuser.ui.shopping.mvp.body.CancelCollectCommodityBody
import com.galtenix.hubuser.utils.other.To

//取消收藏商品
class CancelCollectCommodityData(private val call: CancelCollectCommodityDataCall):BaseData<CancelCollectCommodityBean,CancelCollectCommodityBody>() {

    override fun logicRequest(body: CancelCollectCommodityBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CancelCollectCommodityBody) {
        api(Api.api.cancelCollectCommodity(body)).build()
    }

    override fun onSucceedRequest(data: CancelCollectCommodityBean, what: Int) {
        call.onCancelCollectCommodityDataRequest(data)
    }

    /**
     * The callback gets no message, so any text the user sees on this failure is the one passed to
     * To.Tips here.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.onCancelCollectCommodityDataError()
    }


    interface CancelCollectCommodityDataCall:BaseCallBack{
        fun onCancelCollectCommodityDataRequest(data: CancelCollectCommodityBean)
        fun onCancelCollectCommodityDataError()

    }
}
