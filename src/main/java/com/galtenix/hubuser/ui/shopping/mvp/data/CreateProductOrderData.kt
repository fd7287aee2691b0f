/*
 * Checks a product order form on the client and, once the required fields are filled, sends it to
 * the create-order endpoint through Api.api. logicRequest runs the checks in a fixed order,
 * goHomeData adds an address check for delivery, and startRequestApi shows the dialog and builds
 * the call. The result reaches the caller only through the two CreateProductOrderDataCall methods,
 * after the dialog is dismissed.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.CreateProductOrderBean
import com.galtenix.hubuser.ui.shopping.mvp.body.CreateProductOrderBody
import com.galtenix.hubuser.utils.other.To

/**
 * 创建产品订单
 */
class CreateProductOrderData(private val call: CreateProductOrderDataCall) : BaseData<CreateProductOrderBean, CreateProductOrderBody>() {

    /**
     * 创建产品订单逻辑数据
     */
    override fun logicRequest(body: CreateProductOrderBody) {
        // Checks stop at the first blank field and show one tip, so a form missing both name and
        // phone reports only the name.
        if (body.contactName.isNullOrBlank())
            To.Tips("请填写联系人信息")
        else if (body.contactPhone.isNullOrBlank())
            To.Tips("请填写联系电话")
        else if (body.goHome.isNullOrBlank())
            To.Tips("请选择送货上门还是到店安装")
        else goHomeData(body)
    }

    /**
     * 判断是否送货上门
     */
    private fun goHomeData(body: CreateProductOrderBody) {
        // Only the exact text "1" asks for an address; any other non-blank value, such as "2",
        // goes straight to the request.
        if (body.goHome == "1") {
            //送货上门
            if (body.addressId.isNullOrBlank())
                To.Tips("请选择地址")
            else startRequestApi(body)
        } else startRequestApi(body)
    }

    /**
     * 创建产品订单含参网络请求
     */
    override fun startRequestApi(body: CreateProductOrderBody) {
        call.showDialog()
        api(Api.api.createProductOrder(body)).build()
    }

    /**
     * 网络请求成功回调
     */
    override fun onSucceedRequest(data: CreateProductOrderBean, what: Int) {
        call.dismissDialog()
        call.onCreateProductOrderDataRequest(data)
    }

    /**
     * 网络请求失败回调
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.dismissDialog()
        call.onCreateProductOrderDataError()
    }

    /**
     * 创建产品订单接口回调
     */
    interface CreateProductOrderDataCall : BaseCallBack {
        fun onCreateProductOrderDataRequest(data: CreateProductOrderBean)

        fun onCreateProductOrderDataError()
    }
}
