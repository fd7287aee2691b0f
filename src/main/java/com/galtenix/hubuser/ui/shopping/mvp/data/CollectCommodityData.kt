/*
 * Adds a product to favourites through collectCommodity and follows the same flow as the cancel
 * call. There are no client-side checks, the bean goes to the callback on success, and on failure
 * the server message goes to To.Tips before the callback is told.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.CollectCommodityBean
import com.galtenix.hubuser.ui.shopping.mvp.body.CollectCommodityBody
import com.galtenix.hubuser.utils.other.To

//收藏商品
class CollectCommodityData(private val call: CollectCommodityDataCall) : BaseData<CollectCommodityBean, CollectCommodityBody>() {


    override fun logicRequest(body: CollectCommodityBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CollectCommodityBody) {
        api(Api.api.collectCommodity(body)).build()
    }

    override fun onSucceedRequest(data: CollectCommodityBean, what: Int) {
        call.onCollectCommodityDataRequest(data)
    }

    /**
     * The what tag and the status code are ignored, so every failure is handled the same way.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.onCollectCommodityDataError()

    }

    interface CollectCommodityDataCall : BaseCallBack {
        fun onCollectCommodityDataRequest(data: CollectCommodityBean)
        fun onCollectCommodityDataError()

    }
}
