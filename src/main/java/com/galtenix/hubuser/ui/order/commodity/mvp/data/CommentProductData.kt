/*
 * Submits a product comment in two stages: the pictures are uploaded first, then the comment is
 * posted with the returned URLs in place of the local pictures. The body is held in a field
 * between logicRequest and the upload callback. The endpoint is chosen by the body's type, and
 * results reach the caller through CommentProductDataCall.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.seven.SendAppFile
import com.galtenix.hubuser.seven.SendFileInterface
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommentProductBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.CommentProductBody
import com.galtenix.hubuser.utils.other.To

class CommentProductData (private val call: CommentProductDataCall) :
    BaseData<CommentProductBean, CommentProductBody>(), SendFileInterface {

    /**
     * Set in sendImageApi and read in sendSucceed. An upload callback arriving before any
     * submission started would hit an uninitialized lateinit property, and a second submission
     * overwrites the first body.
     */
    private lateinit var commentProductBody: CommentProductBody

    override fun logicRequest(body: CommentProductBody) {
        if (body.content.isNullOrBlank()) {
            To.Tips("请输入评论内容")
            return
        }
        if (body.praise.isNullOrBlank()) {
            To.Tips("请评价分数")
            return
        }
        if (body.productPics.size <= 0) {
            To.Tips("请上传评价图片")
            return
        }
        sendImageApi(body)
    }

    private fun sendImageApi(body: CommentProductBody) {
        commentProductBody = body
        SendAppFile().sendFile("1", body.productPics, this)
    }

    override fun sendSucceed(fileUrlList: ArrayList<String>) {
        // Replace the local pictures with their uploaded URLs before sending the comment
        commentProductBody.productPics = fileUrlList
        startRequestApi(commentProductBody)
    }

    /**
     * Only a tip is shown here, and the caller's error callback is not invoked for a failed
     * upload.
     */
    override fun sendFileError(msg: String) {
        To.Tips(msg)
    }

    override fun startRequestApi(body: CommentProductBody) {
        // An exact match on this literal type posts to commentNewProduct, and any other value goes
        // to commentProduct.
        if (body.type == "以旧换新") {
            api(Api.api.commentNewProduct(body)).build()
        } else {
            api(Api.api.commentProduct(body)).build()
        }
    }

    override fun onSucceedRequest(data: CommentProductBean, what: Int) {
        call.onCommentProductDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.onCommentProductDataError()
    }

    interface CommentProductDataCall : BaseCallBack {
        fun onCommentProductDataRequest(data: CommentProductBean)
        fun onCommentProductDataError()
    }
}
