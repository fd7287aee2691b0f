/*
 * Validates an in-store rescue request form and submits it through Api.api. logicRequest checks
 * seven fields in a fixed order and stops at the first gap, startRequestApi shows the dialog and
 * builds the call, and the two request overrides dismiss it before reporting to GoToStoreDataCall.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.GoToStoreBean
import com.galtenix.hubuser.ui.shopping.mvp.body.GoToStoreBody
import com.galtenix.hubuser.utils.other.To

/**
 * 到店施救
 */
class GoToStoreData(private val call: GoToStoreDataCall) : BaseData<GoToStoreBean, GoToStoreBody>() {

    /**
     * 到店施救逻辑数据
     */
    override fun logicRequest(body: GoToStoreBody) {
        // Only the first missing field is reported per attempt; with name and sex filled but phone
        // blank, the user sees the phone tip even if truck and time are also empty.
        if (body.contactName.isNullOrBlank())
            To.Tips("请输入联系人信息")
        else if (body.sex.isNullOrBlank())
            To.Tips("请选择您的性别")
        else if (body.contactPhone.isNullOrBlank())
            To.Tips("请输入您的联系电话")
        else if (body.truckId.isNullOrBlank())
            To.Tips("请选择您的车辆信息")
        else if (body.serviceTime.isNullOrBlank())
            To.Tips("请选择您的服务时间")
        else if (body.types.size <= 0)
            // Reached when types is empty; its size is read directly, so types is treated as a
            // non-null list.
            To.Tips("请选择故障类型")
        else if (body.remarks.isNullOrBlank())
            To.Tips("请输入详细描述")
        else startRequestApi(body)
    }

    /**
     * 到店施救含参请求
     */
    override fun startRequestApi(body: GoToStoreBody) {
        call.showDialog()
        api(Api.api.goToStore(body)).build()
    }

    /**
     * 网络请求成功
     */
    override fun onSucceedRequest(data: GoToStoreBean, what: Int) {
        call.dismissDialog()
        call.onGoToStoreDataRequest(data)
    }

    /**
     * 网络请求失败
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.dismissDialog()
        call.onGoToStoreDataError()
    }

    /**
     * 到店施救返回
     */
    interface GoToStoreDataCall : BaseCallBack {
        fun onGoToStoreDataRequest(data: GoToStoreBean)

        fun onGoToStoreDataError()
    }
}
