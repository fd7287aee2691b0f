package com.galtenix.hubuser.ui.order.commodity.mvp.bean

import java.io.Serializable

/**
 * 表示Zxing条码扫描解析后的JSON对象的数据类。
 *
 * @property guaranteeDate 保修日期，以字符串表示。
 * @property produceAddress 生产地址，以字符串表示。
 * @property produceNum 生产编号，以字符串表示。
 * @property produceTime 生产时间，以字符串表示。
 * @property productNum 产品编号，以字符串表示。
 * @property productParam 产品参数，以字符串表示。
 * @property productType 产品类型，以整型表示。
 * @property remarks 备注，以字符串表示。
 * @property shopId 商店ID，以字符串表示，可变。
 * @property orderNumber 订单编号，以字符串表示，可变。
 * @property orderType 订单类型，以字符串表示，可变。
 */
data class ZxingJsonBean(
    val guaranteeDate: String,
    val produceAddress: String,
    val produceNum: String,
    val produceTime: String,
    val productNum: String,
    val productParam: String,
    val productType: Int,
    val remarks: String,
    var shopId : String?=null,
    var orderNumber : String?=null,
    var orderType : String?=null
):Serializable
