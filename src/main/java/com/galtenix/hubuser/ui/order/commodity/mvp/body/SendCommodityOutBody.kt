package com.galtenix.hubuser.ui.order.commodity.mvp.body

/**
 * productPic starts as an empty list, never null; refundId takes 1 or 2.
 */
class SendCommodityOutBody {
    //订单id
    var orderId: String? = null

    //退货证明
    var productPic: ArrayList<String> = ArrayList()

    //退货理由
    var refundReason: String? = null

    //退款类型 1商品款项 2商品款项和运费
    var refundId: String? = null

}
