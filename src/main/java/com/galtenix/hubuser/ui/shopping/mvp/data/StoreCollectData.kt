/*
 * Sends a store collect request with the body as given and relays the result to a
 * StoreCollectDataCall. Errors are split into one status handled as its own case and all others.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.StoreCollectBean
import com.galtenix.hubuser.ui.shopping.mvp.body.StoreCollectBody

class StoreCollectData(private val call: StoreCollectDataCall):BaseData<StoreCollectBean,StoreCollectBody>(){

    //数据请求逻辑
    override fun logicRequest(body: StoreCollectBody) {
        startRequestApi(body)
    }

    //数据请求
    override fun startRequestApi(body: StoreCollectBody) {
        api(Api.api.storeCollect(body))
            .build()
    }

    //请求成功数据
    override fun onSucceedRequest(data: StoreCollectBean, what: Int) {
        call.onStoreCollectDataRequest(data)
    }

    //请求失败数据
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // Status 1004 calls delDataNoLayout in place of the error callback. Any other status, for
        // example 1002, goes to onStoreCollectDataError. The msg is not passed on in either case.
        if (status == 1004){
            call.delDataNoLayout()
        }else{
            call.onStoreCollectDataError()
        }
    }

    interface StoreCollectDataCall:BaseCallBack{
        fun onStoreCollectDataRequest(data:StoreCollectBean)
        fun onStoreCollectDataError()
        fun delDataNoLayout()
    }
}
