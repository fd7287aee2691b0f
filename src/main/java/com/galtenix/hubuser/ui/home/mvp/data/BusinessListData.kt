/*
 * Fetches the business list: logicRequest forwards the body unchanged to startRequestApi, which
 * hands Api.api.businessList(body) to api(...).build(). The BusinessListDataCall given at
 * construction receives the BusinessListBean on success.
 */
package com.galtenix.hubuser.ui.home.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.home.mvp.bean.BusinessListBean
import com.galtenix.hubuser.ui.shopping.mvp.body.BusinessListBody

class BusinessListData(private val call: BusinessListDataCall):BaseData<BusinessListBean,BusinessListBody>(){
    override fun logicRequest(body: BusinessListBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: BusinessListBody) {
        api(Api.api.businessList(body)).build()
    }

    override fun onSucceedRequest(data: BusinessListBean, what: Int) {
        call.onBusinessListDataRequest(data)
    }

    /**
     * Status, msg and what are not read here, so the caller learns only that the request failed.
     */
    override fun onErrorRequest(
        status: Int,
        msg: String,
        what: Int
    ) {
        call.onBusinessListDataError()
    }

    interface BusinessListDataCall: BaseCallBack {
        fun onBusinessListDataRequest(data: BusinessListBean)
        fun onBusinessListDataError()
    }
}
