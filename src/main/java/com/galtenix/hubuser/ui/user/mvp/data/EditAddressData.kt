/*
 * Validates an edited delivery address, sends it to the editAddress endpoint and reports the
 * result to an EditAddressDataCall. logicRequest checks the body and calls startRequestApi only
 * when every field is present. On success the bean goes to the callback; on error the server
 * message is shown as a tip before the failure callback runs.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.EditAddressBean
import com.galtenix.hubuser.ui.user.mvp.body.EditAddressBody
import com.galtenix.hubuser.utils.other.To

class EditAddressData(private val call: EditAddressDataCall) : BaseData<EditAddressBean, EditAddressBody>() {

    override fun logicRequest(body: EditAddressBody) {
        // Fields are checked in a fixed order, and only the first missing one gets a tip.
        // isNullOrBlank treats null, empty and whitespace-only values as missing, so a body with a
        // name but a phone of "  " shows the phone tip and sends nothing.
        if (body.contactName.isNullOrBlank()) To.Tips("请填写收货人")
        else if (body.contactPhone.isNullOrBlank()) To.Tips("请填写联系电话")
        else if (body.address.isNullOrBlank()) To.Tips("请选择您的地址")
        else if (body.houseNumber.isNullOrBlank()) To.Tips("请输入详细地址")
        else startRequestApi(body)
    }

    override fun startRequestApi(body: EditAddressBody) {
        // No dialog is shown here, unlike FeedbackData; the built call is handed to BaseData.
        api(Api.api.editAddress(body)).build()
    }

    override fun onSucceedRequest(data: EditAddressBean, what: Int) {
        call.onEditAddressDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // The tip comes first, so the callback gets no message text.
        To.Tips(msg)
        call.onEditAddressDataError()
    }

    interface EditAddressDataCall : BaseCallBack {
        fun onEditAddressDataRequest(data: EditAddressBean)

        fun onEditAddressDataError()
    }
}
