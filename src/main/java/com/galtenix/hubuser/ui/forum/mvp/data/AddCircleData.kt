/*
 * Checks a circle form, uploads any newly picked logo or background picture, then sends the body
 * with Api.api.addCircle and reports the result to an AddCircleDataCall. Control runs from
 * logicRequest to sendImageFile, then either through SendAppFile, whose sendSucceed or
 * sendFileError carries on, or straight to startRequestApi. The reply comes back through
 * onSucceedRequest or onErrorRequest. The body kept in addCircleBody is shared by all these steps
 * and is rewritten in place with the uploaded addresses before it is sent.
 */
package com.galtenix.hubuser.ui.forum.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.seven.SendAppFile
import com.galtenix.hubuser.seven.SendFileInterface
import com.galtenix.hubuser.ui.forum.mvp.bean.AddCircleBean
import com.galtenix.hubuser.ui.forum.mvp.body.AddCircleBody
import com.galtenix.hubuser.utils.other.To

/**
 * 创建圈子
 */
class AddCircleData(private val call: AddCircleDataCall) :
    BaseData<AddCircleBean, AddCircleBody>(), SendFileInterface {

    /**
     * Set at the start of each logicRequest call and read again by the upload callback, so it
     * holds the body of the latest request.
     */
    private lateinit var addCircleBody: AddCircleBody

    interface AddCircleDataCall : BaseCallBack {
        fun intoVipDialog()
        fun onAddCircleDataRequest(data: AddCircleBean)
        fun onAddCircleDataError()
    }

    override fun logicRequest(body: AddCircleBody) {
        addCircleBody = body
        // With no id, the creator's name, phone and identity number are also required. Both
        // branches stop at the first empty field with a tip and open no dialog, and their
        // non-empty list checks ensure that upload() can read index 0.
        if (body.id == null) {
            if (body.createPersonName.isNullOrBlank()) {
                To.Tips("请输入创建人姓名")
                return
            }
            if (body.phone.isNullOrBlank()) {
                To.Tips("请输入创建人手机号码")
                return
            }
            if (body.identityNum.isNullOrBlank()) {
                To.Tips("请输入创建人身份证号码")
                return
            }
            if (body.circleName.isNullOrBlank()) {
                To.Tips("请输入圈子昵称")
                return
            }
            if (body.area.isNullOrBlank()) {
                To.Tips("请输入所在地区")
                return
            }
            if (body.circleLogo.size <= 0) {
                To.Tips("请选择圈子LOGO")
                return
            }
            if (body.circlePic.size <= 0) {
                To.Tips("请选择圈子背景")
                return
            }
            sendImageFile()
        } else {
            if (body.circleName.isNullOrBlank()) {
                To.Tips("请输入圈子昵称")
                return
            }
            if (body.area.isNullOrBlank()) {
                To.Tips("请输入所在地区")
                return
            }
            if (body.circleLogo.size <= 0) {
                To.Tips("请选择圈子LOGO")
                return
            }
            if (body.circlePic.size <= 0) {
                To.Tips("请选择圈子背景")
                return
            }
            sendImageFile()
        }
    }

    /**
     *发送文件
     */
    private fun sendImageFile() {
        // The dialog stays open until sendFileError, onSucceedRequest or onErrorRequest closes it.
        call.showDialog()
        val imgList: ArrayList<String> = ArrayList()
        // The logo is added before the background, and sendSucceed reads the returned addresses in
        // that order.
        if (upload(addCircleBody.isCircleLogo, addCircleBody.circleLogo)) {
            imgList.add(addCircleBody.circleLogo[0])
        }
        if (upload(addCircleBody.isCirclePic, addCircleBody.circlePic)) {
            imgList.add(addCircleBody.circlePic[0])
        }
        // Only the changed pictures that hold no http address yet are uploaded; with none left,
        // the body is sent as is.
        if (imgList.isNotEmpty()) {
            val sendAppFile = SendAppFile()
            sendAppFile.sendFile("1", imgList, this)
        } else {
            startRequestApi(addCircleBody)
        }
    }

    /**
     * 创建圈子
     */
    override fun startRequestApi(body: AddCircleBody) {
        api(Api.api.addCircle(body)).build()
    }

    /**
     * A changed picture is uploaded unless it already holds an http address (the circle's own, or
     * one uploaded by an earlier press that the server refused).
     */
    private fun upload(changed: Boolean, picture: ArrayList<String>) = changed && !picture[0].contains("http")

    /**
     * The body still holds local paths here, so upload() picks the same pictures as in
     * sendImageFile; each picked list is cut to its one returned address.
     */
    override fun sendSucceed(fileUrlList: ArrayList<String>) {
        if (upload(addCircleBody.isCircleLogo, addCircleBody.circleLogo)) {
            addCircleBody.circleLogo.clear()
            addCircleBody.circleLogo.add(fileUrlList[0])
        }
        if (upload(addCircleBody.isCirclePic, addCircleBody.circlePic)) {
            // Two addresses mean both pictures went up and the background's address is second.
            // With the logo unchanged and a new background, the list has size 1 and is read at
            // index 0.
            if (fileUrlList.size > 1) {
                addCircleBody.circlePic.clear()
                addCircleBody.circlePic.add(fileUrlList[1])
            } else {
                addCircleBody.circlePic.clear()
                addCircleBody.circlePic.add(fileUrlList[0])
            }
        }
        startRequestApi(addCircleBody)
    }

    override fun sendFileError(msg: String) {
        To.Tips(msg)
        call.dismissDialog()
        call.onAddCircleDataError()
    }

    override fun onSucceedRequest(data: AddCircleBean, what: Int) {
        call.dismissDialog()
        call.onAddCircleDataRequest(data)
    }

    /**
     * Status 2004 goes to intoVipDialog in place of onAddCircleDataError.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.dismissDialog()
        if (status == 2004) {
            call.intoVipDialog()
        } else {
            call.onAddCircleDataError()
        }
    }
}
