/*
 * Removes a shop from favourites via cancelStoreCollect. The body goes out unchanged, and each
 * outcome is relayed to the callback, with the returned bean on success.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.CancelStoreCollectBean
import com.galtenix.hubuser.ui.shopping.mvp.body.CancelStoreCollectBody

//取消店铺收藏
class CancelStoreCollectData(private val call: CancelStoreCollectDataCall) : BaseData<CancelStoreCollectBean, CancelStoreCollectBody>() {


    override fun logicRequest(body: CancelStoreCollectBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CancelStoreCollectBody) {
        api(Api.api.cancelStoreCollect(body)).build()
    }

    override fun onSucceedRequest(data: CancelStoreCollectBean, what: Int) {
        call.onCancelStoreCollectDataRequest(data)
    }

    /**
     * Unlike CancelCollectCommodityData, this shows no tip. Status, msg and what are dropped, so
     * the callback learns only that the request failed and must supply any user-facing text
     * itself.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onCancelStoreCollectDataError()
    }

    interface CancelStoreCollectDataCall : BaseCallBack {
        fun onCancelStoreCollectDataRequest(data: CancelStoreCollectBean)
        fun onCancelStoreCollectDataError()

    }
}
