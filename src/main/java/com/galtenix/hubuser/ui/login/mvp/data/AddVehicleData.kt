/*
 * Validates a vehicle form, uploads any local pictures and then submits the vehicle through the
 * addVehicle API. logicRequest keeps the body and checks its fields in order. sendVehicleImage
 * either goes straight to startRequestApi or hands local files to SendAppFile, whose sendSucceed
 * callback merges the returned URLs into the body and submits it. The loading dialog opens before
 * any upload and closes when the request succeeds or fails, or when the upload fails.
 */
package com.galtenix.hubuser.ui.login.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.seven.SendAppFile
import com.galtenix.hubuser.seven.SendFileInterface
import com.galtenix.hubuser.ui.login.mvp.bean.AddVehicleBean
import com.galtenix.hubuser.ui.login.mvp.body.AddVehicleBody
import com.galtenix.hubuser.utils.other.To

class AddVehicleData(private val call: AddVehicleDataCall) :
    BaseData<AddVehicleBean, AddVehicleBody>(), SendFileInterface {

    /**
     * Set by logicRequest before validation, so the upload callbacks can reach the same body.
     */
    private lateinit var addVehicleBody: AddVehicleBody

    override fun logicRequest(body: AddVehicleBody) {
        addVehicleBody = body
        // Checks stop at the first blank field and show its tip; nothing is sent and no callback
        // is called.
        if (body.truckBrand.isNullOrBlank()) {
            To.Tips("请填写车辆品牌")
        } else if (body.truckModel.isNullOrBlank()) {
            To.Tips("请填写车辆型号")
        } else if (body.truckNum.isNullOrBlank()) {
            To.Tips("请填写车牌号")
        } else if (body.driverLicense.isNullOrBlank()) {
            To.Tips("请填写驾驶证")
        } else if (body.travelLicense.isNullOrBlank()) {
            To.Tips("请填写行驶证")
        } else if (body.truckPics.size <= 0) {
            To.Tips("请上传车辆照片")
        } else {
            sendVehicleImage(body)
        }
    }

    private fun sendVehicleImage(body: AddVehicleBody) {
        call.showDialog()
        // Pictures that are already http addresses are kept as they are; only local ones are uploaded.
        val localPics = ArrayList(body.truckPics.filterNot { it.startsWith("http") })
        // Example: a form with two http pictures and no local ones skips the upload and submits at
        // once.
        if (localPics.isEmpty()) return startRequestApi(body)
        val sendAppFile = SendAppFile()
        sendAppFile.sendFile("1", localPics, this)
    }

    override fun sendSucceed(fileUrlList: java.util.ArrayList<String>) {
        //图片上传成功后提交车辆信息 (the kept pictures, then the uploaded ones)
        addVehicleBody.truckPics = ArrayList(addVehicleBody.truckPics.filter { it.startsWith("http") } + fileUrlList)
        startRequestApi(addVehicleBody)
    }

    /**
     * Only the tip and the dialog dismissal happen here; onAddVehicleDataError is not called.
     */
    override fun sendFileError(msg: String) {
        To.Tips(msg)
        call.dismissDialog()
    }

    override fun startRequestApi(body: AddVehicleBody) {
        api(Api.api.addVehicle(body)).build()
    }

    override fun onSucceedRequest(data: AddVehicleBean, what: Int) {
        call.dismissDialog()
        call.onAddVehicleDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.dismissDialog()
        call.onAddVehicleDataError()
    }

    interface AddVehicleDataCall : BaseCallBack {
        fun onAddVehicleDataRequest(data: AddVehicleBean)

        fun onAddVehicleDataError()
    }
}
