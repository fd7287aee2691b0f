/*
 * Loads a merchant's details through the businessDetails call, and logicRequest adds no checks. On
 * success the bean goes to the callback; on failure the server message goes to To.Tips and the
 * callback is notified without it.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.BusinessDetailsBean
import com.galtenix.hubuser.ui.shopping.mvp.body.BusinessDetailsBody
import com.galtenix.hubuser.utils.other.To

//获取商家详情
class BusinessDetailsData(private val call: BusinessDetailsDataCall) : BaseData<BusinessDetailsBean, BusinessDetailsBody>() {


    override fun logicRequest(body: BusinessDetailsBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: BusinessDetailsBody) {
        api(Api.api.businessDetails(body)).build()
    }

    override fun onSucceedRequest(data: BusinessDetailsBean, what: Int) {
        call.onBusinessDetailsDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.onBusinessDetailsDataError()

    }

    /**
     * This interface does not extend BaseCallBack, so this class can reach only these two methods
     * on it.
     */
    interface BusinessDetailsDataCall  {
        fun onBusinessDetailsDataRequest(data: BusinessDetailsBean)
        fun onBusinessDetailsDataError()

    }
}
