/*
 * Posts a CollectShopBody to the collectShop endpoint and forwards the CollectShopBean to the
 * caller.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.CollectShopBean
import com.galtenix.hubuser.ui.user.mvp.body.CollectShopBody

class CollectShopData(private val call: CollectShopDataCall) :
    BaseData<CollectShopBean, CollectShopBody>() {
    /**
     * Unlike most of the callbacks in these classes, this interface does not extend BaseCallBack,
     * so no dialog is shown or dismissed around the request.
     */
    interface CollectShopDataCall {
        fun onCollectShopDataRequest(data: CollectShopBean)
        fun onCollectShopDataError()
    }

    override fun logicRequest(body: CollectShopBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CollectShopBody) {
        api(Api.api.collectShop(body)).build()
    }

    override fun onSucceedRequest(data: CollectShopBean, what: Int) {
        call.onCollectShopDataRequest(data)
    }

    /**
     * No tip is shown here; the status and message are dropped and only the error hook runs.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onCollectShopDataError()
    }
}
