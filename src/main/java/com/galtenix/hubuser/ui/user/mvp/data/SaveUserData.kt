/*
 * Checks a profile body for nickname, sex, birthday and sign, uploads the userHead file first when
 * it is set, then posts the body to the saveUser API call. The body is kept in saveUserBody so
 * that the upload callback can put the returned URL in place. The dialog shown before the upload
 * or request is dismissed after success, upload failure or request failure.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.seven.SendAppFile
import com.galtenix.hubuser.seven.SendFileInterface
import com.galtenix.hubuser.ui.user.mvp.bean.SaveUserBean
import com.galtenix.hubuser.ui.user.mvp.body.SaveUserBody
import com.galtenix.hubuser.utils.other.To

class SaveUserData(private val call: SaveUserDataCall) :
    BaseData<SaveUserBean, SaveUserBody>(), SendFileInterface {
    override fun logicRequest(body: SaveUserBody) {
        // The body is stored before validation so that sendSucceed later works on this same body.
        saveUserBody = body
        if (body.userName.isNullOrBlank()) {
            To.Tips("请输入您的昵称")
        } else if (body.sex.isNullOrBlank()) {
            To.Tips("请选择您的性别")
        } else if (body.birthday.isNullOrBlank()) {
            To.Tips("请设置您的生日")
        } else if (body.sign.isNullOrBlank()) {
            To.Tips("请输入您的个人简介")
        } else {
            sendImageHeadFile(body)
        }
    }

    private fun sendImageHeadFile(body: SaveUserBody) {
        call.showDialog()
        // A blank userHead means there is no picture to upload, so the body is sent as it is.
        if (body.userHead.isNullOrBlank()) {
            startRequestApi(body)
        } else {
            SendAppFile().sendFile("1", arrayListOf(body.userHead!!), this)
        }
    }

    private lateinit var saveUserBody: SaveUserBody
    override fun sendSucceed(fileUrlList: ArrayList<String>) {
        // The first returned URL replaces the local path, so the server gets the uploaded address.
        saveUserBody.userHead = fileUrlList[0]
        startRequestApi(saveUserBody)
    }

    override fun sendFileError(msg: String) {
        To.Tips(msg)
        call.dismissDialog()
    }

    override fun startRequestApi(body: SaveUserBody) {
        api(Api.api.saveUser(body)).build()
    }

    override fun onSucceedRequest(data: SaveUserBean, what: Int) {
        call.dismissDialog()
        call.onSaveUserDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.dismissDialog()
        call.onSaveUserDataError()
    }

    interface SaveUserDataCall : BaseCallBack {
        fun onSaveUserDataRequest(data: SaveUserBean)
        fun onSaveUserDataError()
    }
}
