/*
 * Submits a report in three steps. logicRequest first checks the content locally. startRequestApi
 * then opens a dialog and sends the request. Both result paths close that dialog before notifying
 * the ReportDataCall.
 */
package com.galtenix.hubuser.ui.forum.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.forum.mvp.bean.ReportBean
import com.galtenix.hubuser.ui.forum.mvp.body.ReportBody
import com.galtenix.hubuser.utils.other.To

class ReportData(private val call: ReportDataCall) : BaseData<ReportBean, ReportBody>() {
    /**
     * A null, empty or whitespace-only content shows a tip and sends nothing, so no dialog opens
     * and neither callback fires.
     */
    override fun logicRequest(body: ReportBody) {
        if (body.content.isNullOrBlank()) {
            To.Tips("请输入举报内容")
        } else {
            startRequestApi(body)
        }
    }

    override fun startRequestApi(body: ReportBody) {
        // Both onSucceedRequest and onErrorRequest dismiss this dialog, and each does so before
        // its result callback.
        call.showDialog()
        api(Api.api.report(body)).build()
    }

    override fun onSucceedRequest(data: ReportBean, what: Int) {
        call.dismissDialog()
        call.onReportDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.dismissDialog()
        call.onReportDataError()
    }

    interface ReportDataCall : BaseCallBack {
        fun onReportDataRequest(data: ReportBean)

        fun onReportDataError()
    }
}
