/*
 * Fetches startup settings through initData and caches the review status, service phone, privacy
 * clause and user agreement in the "_-1" SPUtils store before notifying InitDataDataCall.
 */
package com.galtenix.hubuser.ui.login.mvp.data

import com.blankj.utilcode.util.SPUtils
import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.login.mvp.bean.InitDataBean
import com.galtenix.hubuser.ui.login.mvp.body.InitDataBody

class InitDataData(private val call: InitDataDataCall) :
    BaseData<InitDataBean, InitDataBody>() {

    /**
     * There are no checks and no dialog; the callback interface does not extend BaseCallBack.
     */
    override fun logicRequest(body: InitDataBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: InitDataBody) {
        api(Api.api.initData(body)).build()
    }

    override fun onSucceedRequest(data: InitDataBean, what: Int) {
        //保存审核状态、客服电话、隐私条款和用户协议
        SPUtils.getInstance("_-1").put("_EXAMINE_KEY", data.data.examine)
        SPUtils.getInstance("_-1").put("_SERVICE_PHONE", data.data.phone)
        SPUtils.getInstance("_-1").put("_privacy", data.data.privacyClause)
        SPUtils.getInstance("_-1").put("_2", data.data.userAgreement)
        call.onInitDataData(data)
    }

    /**
     * A failure shows no tip and writes nothing, so earlier cached values stay as they were.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onInitDataDataError()
    }

    interface InitDataDataCall {
        fun onInitDataData(data: InitDataBean)

        fun onInitDataDataError()
    }
}
