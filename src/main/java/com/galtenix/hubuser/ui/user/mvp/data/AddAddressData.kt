/*
 * Checks an address form body and, once the four required fields are filled, sends it to the
 * addAddress endpoint and reports the result through AddAddressDataCall. logicRequest is the entry
 * point: it validates the fields and then calls startRequestApi, which opens a progress dialog
 * before the request. Both onSucceedRequest and onErrorRequest close that dialog before notifying
 * the caller.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.AddAddressBean
import com.galtenix.hubuser.ui.user.mvp.body.AddAddressBody
import com.galtenix.hubuser.utils.other.To

class AddAddressData(private val call: AddAddressDataCall) :
    BaseData<AddAddressBean, AddAddressBody>() {
    interface AddAddressDataCall : BaseCallBack {
        fun onAddAddressDataRequest(data: AddAddressBean)
        fun onAddAddressDataError()
    }

    override fun logicRequest(body: AddAddressBody) {
        // Checks run in order and stop at the first blank field, so with both name and phone empty
        // only the name tip is shown; whitespace-only text also counts as blank, and a failed
        // check never opens the dialog.
        when {
            body.contactName.isNullOrBlank() -> {
                To.Tips("请填写收货人")
            }

            body.contactPhone.isNullOrBlank() -> {
                To.Tips("请填写联系电话")
            }

            body.address.isNullOrBlank() -> {
                To.Tips("请选择您的地址")
            }

            body.houseNumber.isNullOrBlank() -> {
                To.Tips("请输入详细地址")
            }

            else -> {
                startRequestApi(body)
            }
        }
    }

    override fun startRequestApi(body: AddAddressBody) {
        call.showDialog()
        api(Api.api.addAddress(body)).build()
    }

    override fun onSucceedRequest(data: AddAddressBean, what: Int) {
        call.dismissDialog()
        call.onAddAddressDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.dismissDialog()
        call.onAddAddressDataError()
    }
}
