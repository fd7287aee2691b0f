/*
 * Removes a collected shop by sending the DelCollectShopBody to the delCollectShop endpoint
 * straight from logicRequest, without checks or a dialog.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.DelCollectShopBean
import com.galtenix.hubuser.ui.user.mvp.body.DelCollectShopBody
import com.galtenix.hubuser.utils.other.To

class DelCollectShopData(private val call: DelCollectShopDataCall) :
    BaseData<DelCollectShopBean, DelCollectShopBody>() {
    interface DelCollectShopDataCall : BaseCallBack {
        fun onDelCollectShopDataRequest(data: DelCollectShopBean)
        fun onDelCollectShopDataError()
    }

    override fun logicRequest(body: DelCollectShopBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: DelCollectShopBody) {
        api(Api.api.delCollectShop(body)).build()
    }

    /**
     * The response bean is handed directly to the caller.
     */
    override fun onSucceedRequest(data: DelCollectShopBean, what: Int) {
        call.onDelCollectShopDataRequest(data)
    }

    /**
     * Shows the server message, then signals the failure without passing the status or the text.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.onDelCollectShopDataError()
    }
}
