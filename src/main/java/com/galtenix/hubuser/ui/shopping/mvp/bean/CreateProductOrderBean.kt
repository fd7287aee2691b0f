package com.galtenix.hubuser.ui.shopping.mvp.bean

import com.galtenix.hubuser.utils.pay.mvp.PayOrderInfo

//购买商品
data class CreateProductOrderBean(
    val code: Int,
    val `data`: PayOrderInfo,
    val msg: String
)
