/*
 * Fills one reused QiNiuTokenBody with the upload type and file list, hands it to
 * QiNiuTokenData.logicRequest, and relays that request's token result or error message to the
 * SendFileCallBack given at construction.
 */
package com.galtenix.hubuser.seven

//  描述:图片文件上传
class SendImageFile(private val callBack: SendFileCallBack) : QiNiuTokenData.QiNiuTokenDataCallBack {

    private val qiNiuTokenBody: QiNiuTokenBody = QiNiuTokenBody()
    private val qiNiuTokenData: QiNiuTokenData = QiNiuTokenData(this)


    fun sendImageFile(type: String, file: ArrayList<String>) {
        qiNiuTokenBody.type = type
        qiNiuTokenBody.files = file
        qiNiuTokenData.logicRequest(qiNiuTokenBody)
    }

    override fun setQiNiuTokenDataRequest(data: QiNiuTokenBean) {
        callBack.qiNiuTokenDataRequest(data)
    }

    override fun setQiNiuTokenDataError(msg: String) {
        callBack.qiNiuTokenDataError(msg)
    }

    override fun showDialog() {

    }

    override fun dismissDialog() {
    }
}
