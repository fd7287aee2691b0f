/*
 * Deletes a note through Api.api.delNoteInfo: logicRequest forwards the body unchanged to
 * startRequestApi. On success, the DelNoteInfoBean goes to the DelNoteInfoDataCall passed to the
 * constructor.
 */
package com.galtenix.hubuser.ui.home.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.home.mvp.bean.DelNoteInfoBean
import com.galtenix.hubuser.ui.home.mvp.body.DelNoteInfoBody
import com.galtenix.hubuser.utils.other.To

class DelNoteInfoData(private val call : DelNoteInfoDataCall) :BaseData<DelNoteInfoBean,DelNoteInfoBody>(){
    override fun logicRequest(body: DelNoteInfoBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: DelNoteInfoBody) {
        api(Api.api.delNoteInfo(body)).build()
    }

    override fun onSucceedRequest(data: DelNoteInfoBean, what: Int) {
        call.onDelNoteInfoDataRequest(data)
    }

    override fun onErrorRequest(
        status: Int,
        msg: String,
        what: Int
    ) {
        // On failure, only msg is passed to To.Tips. The callback interface has no error method,
        // so the caller receives nothing on this path.
        To.Tips(msg)
    }

    interface DelNoteInfoDataCall : BaseCallBack {
        fun onDelNoteInfoDataRequest(data: DelNoteInfoBean)
    }
}
