/*
 * Serializable, so it can travel in an Intent extra or Bundle; every field is a non-null String
 * with a default, so it can be built empty and then filled in.
 */
package com.galtenix.hubuser.ui.order.service.mvp.bean

import java.io.Serializable

class ServiceEvaluateOrderIntent:Serializable {
    var id: String = ""//订单id
    var createTime: String = ""//下单时间
    var orderType: String = ""//订单类型
    var serviceName: String = ""//服务名称
    var servicePic: String = ""//服务图片
    var serviceTime: String = ""//服务时间
}
