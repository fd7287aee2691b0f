/*
 * Validates a bank card form and posts it to the addBank endpoint. logicRequest checks the fields,
 * startRequestApi shows a dialog and sends the request, and the two result handlers close the
 * dialog and forward the outcome to AddBankDataCall.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.AddBankBean
import com.galtenix.hubuser.ui.user.mvp.body.AddBankBody
import com.galtenix.hubuser.utils.other.To

class AddBankData(private val call: AddBankDataCall) :
    BaseData<AddBankBean, AddBankBody>() {
    interface AddBankDataCall : BaseCallBack {
        fun onAddBankDataRequest(data: AddBankBean)
        fun onAddBankDataError()
    }

    override fun logicRequest(body: AddBankBody) {
        // Name, card number and bank name are checked in that order; the first null or blank one
        // shows its tip, and neither a request nor a dialog starts.
        when {
            body.userName.isNullOrBlank() -> {
                To.Tips("请输入姓名")
            }

            body.bankNum.isNullOrBlank() -> {
                To.Tips("请输入银行卡号")
            }
            body.bankName.isNullOrBlank() -> {
                To.Tips("请输入开户行")
            }

            else -> {
                startRequestApi(body)
            }
        }
    }

    override fun startRequestApi(body: AddBankBody) {
        call.showDialog()
        api(Api.api.addBank(body)).build()
    }

    override fun onSucceedRequest(data: AddBankBean, what: Int) {
        call.dismissDialog()
        call.onAddBankDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.dismissDialog()
        call.onAddBankDataError()
    }
}
