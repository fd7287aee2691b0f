/*
 * Deletes an address by posting the DelAddressBody to the delAddress endpoint with no local checks
 * and no dialog, then reports the result to DelAddressDataCall.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.DelAddressBean
import com.galtenix.hubuser.ui.user.mvp.body.DelAddressBody
import com.galtenix.hubuser.utils.other.To

class DelAddressData(private val call: DelAddressDataCall) :
    BaseData<DelAddressBean, DelAddressBody>() {
    interface DelAddressDataCall : BaseCallBack {
        fun onDelAddressDataRequest(data: DelAddressBean)
        fun onDelAddressDataError()
    }

    override fun logicRequest(body: DelAddressBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: DelAddressBody) {
        api(Api.api.delAddress(body)).build()
    }

    override fun onSucceedRequest(data: DelAddressBean, what: Int) {
        call.onDelAddressDataRequest(data)
    }

    /**
     * The server message is shown as a tip first, and then the caller's error hook runs with no
     * details.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.onDelAddressDataError()
    }
}
