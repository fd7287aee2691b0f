/*
 * Validates a new order form, uploads its pictures, then submits the order with the returned file
 * URLs in place of the pictures. Control passes from logicRequest through the upload callbacks to
 * startRequestApi, and the body is kept in a field between these steps. The progress dialog opened
 * before the upload stays up until the upload fails or the order request ends.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.seven.SendAppFile
import com.galtenix.hubuser.seven.SendFileInterface
import com.galtenix.hubuser.ui.shopping.mvp.bean.NewInputOrderBean
import com.galtenix.hubuser.ui.shopping.mvp.body.NewInputOrderBody
import com.galtenix.hubuser.utils.other.To

class NewInputOrderData(private val call: NewInputOrderDataCall) :
    BaseData<NewInputOrderBean, NewInputOrderBody>(), SendFileInterface {

    /**
     * Set in sendImageDataFile before the upload starts, because sendSucceed receives only the URL
     * list and must read the body from here.
     */
    private lateinit var newInputOrderBody: NewInputOrderBody

    override fun logicRequest(body: NewInputOrderBody) {
        // Checks run in this order and only the first missing field is reported, so a body with a
        // blank name and a blank weight prompts for the name alone.
        when {
            body.contactName.isNullOrBlank() -> To.Tips("请输入联系人")
            body.contactPhone.isNullOrBlank() -> To.Tips("请输入电话号码")
            body.weight.isNullOrBlank() -> To.Tips("请填写重量")
            body.hubPics.isEmpty() -> To.Tips("请上传图片")
            else -> hubTypeData(body)
        }
    }

    private fun hubTypeData(body: NewInputOrderBody) {
        sendImageDataFile(body)
    }

    //    上传图片
    private fun sendImageDataFile(body: NewInputOrderBody) {
        call.showDialog()
        newInputOrderBody = body
        SendAppFile().sendFile("1", body.hubPics, this)
    }

    override fun sendSucceed(fileUrlList: ArrayList<String>) {
        // The uploaded URLs replace the picture list before the same body is submitted.
        newInputOrderBody.hubPics = fileUrlList
        startRequestApi(newInputOrderBody)
    }

    override fun sendFileError(msg: String) {
        To.Tips(msg)
        call.dismissDialog()
    }

    override fun startRequestApi(body: NewInputOrderBody) {
        api(Api.api.newInputOrder(body))
            .build()
    }

    override fun onSucceedRequest(data: NewInputOrderBean, what: Int) {
        call.dismissDialog()
        call.onNewInputOrderDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.dismissDialog()
        call.onNewInputOrderDataError()
    }

    interface NewInputOrderDataCall : BaseCallBack {
        fun onNewInputOrderDataRequest(data: NewInputOrderBean)
        fun onNewInputOrderDataError()
    }
}
