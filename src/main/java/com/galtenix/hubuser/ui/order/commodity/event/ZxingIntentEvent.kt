/*
 * Carries a shop id, an order number and an order type for a scan; init copies the constructor
 * arguments into mutable properties.
 */
package com.galtenix.hubuser.ui.order.commodity.event

/** 类 : ZxingIntentEvent
 *  功 能 : 跳转扫码二维码回调
 */

class ZxingIntentEvent(shopId : String, orderNumber : String, orderType : String) {
    var shopId = ""
    var orderNumber = ""
    var orderType = ""

    init {
        this.shopId = shopId
        this.orderNumber = orderNumber
        this.orderType = orderType
    }
}
