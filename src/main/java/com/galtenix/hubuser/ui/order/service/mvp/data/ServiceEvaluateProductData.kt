/*
 * Submits a comment on a service-type order: after checking text and score it uploads the chosen
 * pictures and then posts the comment with the returned URLs. The body is parked in
 * commentProductBody because the upload answers through SendFileInterface; sendImageApi sets it
 * just before sendFile, so it is initialized by the time sendSucceed runs.
 */
package com.galtenix.hubuser.ui.order.service.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.seven.SendAppFile
import com.galtenix.hubuser.seven.SendFileInterface
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommentProductBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.CommentProductBody
import com.galtenix.hubuser.utils.other.To
import java.util.ArrayList

/**
 * @desc: 提交评论
 */
class ServiceEvaluateProductData(private val call: CommentProductDataCall) :
    BaseData<CommentProductBean, CommentProductBody>(), SendFileInterface {
    interface CommentProductDataCall : BaseCallBack {
        fun onCommentProductDataRequest(data: CommentProductBean)
        fun onCommentProductDataError()
    }

    override fun logicRequest(body: CommentProductBody) {

        // Checks run in order and stop at the first failure; a comment without pictures is
        // rejected, so a request is only sent after an upload.
        when {
            body.content.isNullOrBlank() -> {
                To.Tips("请输入评论内容")
            }
            body.praise.isNullOrBlank() -> {
                To.Tips("请评价分数")
            }
            body.productPics.size > 0 -> {
                sendImageApi(body)
            }
            else -> {
                To.Tips("请上传评价图片")
            }
        }
    }

    private lateinit var commentProductBody: CommentProductBody
    private fun sendImageApi(body: CommentProductBody) {
        call.showDialog()
        commentProductBody = body
        SendAppFile().sendFile("1", body.productPics, this)
    }


    /**
     * Both picture fields are set to the same list of uploaded URLs before the request.
     */
    override fun sendSucceed(fileUrlList: ArrayList<String>) {
        commentProductBody.commentPics = fileUrlList
        commentProductBody.productPics = fileUrlList

        startRequestApi(commentProductBody)
    }

    /**
     * No error callback runs here, unlike onErrorRequest.
     */
    override fun sendFileError(msg: String) {
        call.dismissDialog()
        To.Tips(msg)
    }

    override fun startRequestApi(body: CommentProductBody) {
        api(Api.api.commentServiceOrder(body)).build()
    }

    override fun onSucceedRequest(data: CommentProductBean, what: Int) {
        call.dismissDialog()
        call.onCommentProductDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.dismissDialog()
        call.onCommentProductDataError()
    }
}
