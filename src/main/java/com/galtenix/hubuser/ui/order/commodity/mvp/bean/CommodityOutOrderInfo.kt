package com.galtenix.hubuser.ui.order.commodity.mvp.bean

/**
 * 提货信息的数据类。
 *
 * @property buyNum 购买数量，以整型表示。
 * @property buyType 购买类型，以字符串表示。
 * @property id 商品ID，以整型表示。
 * @property orderNum 订单编号，以字符串表示。
 * @property price 单价，以字符串表示。
 * @property productName 商品名称，以字符串表示。
 * @property productPic 商品图片地址，以字符串表示。
 * @property reason 与订单相关的原因列表，使用Reason类的列表表示。
 * @property refundRule 退款规则，以字符串表示。
 * @property totalPrice 总价，以字符串表示。
 * @property phone 电话号码，以字符串表示。
 */
data class CommodityOutOrderInfo(
    val buyNum: Int,
    val buyType: String,
    val id: Int,
    val orderNum: String,
    val price: String,
    val productName: String,
    val productPic: String,
    val reason: List<Reason>,
    val refundRule: String,
    val totalPrice: String,
    val phone: String
)
