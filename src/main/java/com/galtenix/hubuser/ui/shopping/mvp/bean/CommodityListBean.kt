package com.galtenix.hubuser.ui.shopping.mvp.bean

//商品列表
data class CommodityListBean(
    val code: Int,
    val `data`: Data,
    val msg: String
)
