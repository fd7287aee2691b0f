/*
 * Door service order body with the same fields as GoToStoreBody plus string coordinates and a
 * service address. userId is read from preference key "_2" when it is built, and types starts as
 * an empty non-null list that the caller fills with fault type ids.
 */
package com.galtenix.hubuser.ui.shopping.mvp.body

import com.blankj.utilcode.util.SPUtils

import java.util.ArrayList

class SendDoorServiceBody {
    //    用户id
    var userId: String? = SPUtils.getInstance().getString("_2")
    //    联系人
    var contactName: String? = null
    //    联系电话
    var contactPhone: String? = null
    //    性别
    var sex: String? = null
    //    详细描述
    var remarks: String? = null
    //    故障类型id
    var types: ArrayList<String> = ArrayList()
    //    服务ID
    var serviceId: String? = null
    //    服务时间
    var serviceTime: String? = null
    //    车辆id
    var truckId: String? = null
    //    纬度
    var latitude: String? = null
    //    经度
    var longitude: String? = null
    //    服务地址
    var address: String? = null
}
