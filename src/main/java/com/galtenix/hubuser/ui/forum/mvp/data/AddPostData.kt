/*
 * Checks a post's content, title and pictures, uploads all of notePics through SendAppFile, puts
 * the returned addresses into the body and sends it with Api.api.addPost. The body stored by
 * logicRequest is read again in the upload callback, and the results reach an AddPostDataCall.
 */
package com.galtenix.hubuser.ui.forum.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.seven.SendAppFile
import com.galtenix.hubuser.seven.SendFileInterface
import com.galtenix.hubuser.ui.forum.mvp.bean.AddPostBean
import com.galtenix.hubuser.ui.forum.mvp.body.AddPostBody
import com.galtenix.hubuser.utils.other.To

/**
 *发布帖子
 */
class AddPostData(private val call: AddPostDataCall) :
    BaseData<AddPostBean, AddPostBody>(), SendFileInterface {

    private lateinit var addPostBody: AddPostBody

    interface AddPostDataCall : BaseCallBack {
        fun onAddPostDataRequest(data: AddPostBean)
        fun onAddPostDataError()
    }

    /**
     * The checks run content, then title, then pictures, and stop at the first failure with a tip
     * before any dialog opens.
     */
    override fun logicRequest(body: AddPostBody) {
        addPostBody = body
        if (body.content.isNullOrBlank()) {
            To.Tips("请填写内容")
            return
        }
        if (body.title.isNullOrBlank()) {
            To.Tips("请填写标题")
            return
        }
        if (body.notePics.size <= 0) {
            To.Tips("请上传图片")
            return
        }
        sendImageData()
    }

    /**
     * 发送图片
     */
    private fun sendImageData() {
        call.showDialog()
        val sendAppFile = SendAppFile()
        sendAppFile.sendFile("1", addPostBody.notePics, this@AddPostData)
    }

    override fun sendSucceed(fileUrlList: ArrayList<String>) {
        // Replaces the whole list, so the request carries only the returned addresses.
        addPostBody.notePics = fileUrlList
        startRequestApi(addPostBody)
    }

    /**
     * An upload failure stops before addPost and only closes the dialog.
     */
    override fun sendFileError(msg: String) {
        To.Tips(msg)
        call.dismissDialog()
    }

    override fun startRequestApi(body: AddPostBody) {
        api(Api.api.addPost(body)).build()
    }

    override fun onSucceedRequest(data: AddPostBean, what: Int) {
        call.onAddPostDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.dismissDialog()
        call.onAddPostDataError()
    }
}
