/*
 * Requests the shop's customer-service data via businessService, forwarding the body unchanged and
 * reporting the result to the callback.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.BusinessServiceBean
import com.galtenix.hubuser.ui.shopping.mvp.body.BusinessServiceBody

//获取店铺客服
class BusinessServiceData(private val call: BusinessServiceDataCall) : BaseData<BusinessServiceBean, BusinessServiceBody>() {


    override fun logicRequest(body: BusinessServiceBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: BusinessServiceBody) {
        api(Api.api.businessService(body)).build()
    }

    override fun onSucceedRequest(data: BusinessServiceBean, what: Int) {
        call.onBusinessServiceDataRequest(data)
    }

    /**
     * No message is shown, and status, msg and what are discarded, so the callback gets a bare
     * error signal.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onBusinessServiceError()

    }

    /**
     * This interface does not extend BaseCallBack, so only these two methods are reachable from
     * this class.
     */
    interface BusinessServiceDataCall  {
        fun onBusinessServiceDataRequest(data: BusinessServiceBean)
        fun onBusinessServiceError()

    }
}
