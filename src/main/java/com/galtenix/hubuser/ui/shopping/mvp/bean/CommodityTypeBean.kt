package com.galtenix.hubuser.ui.shopping.mvp.bean

//商品类型
data class CommodityTypeBean(
    val code: Int,
    val `data`: List<CommodityTypeItem>,
    val msg: String
)
