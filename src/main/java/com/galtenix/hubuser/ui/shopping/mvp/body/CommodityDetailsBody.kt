package com.galtenix.hubuser.ui.shopping.mvp.body

class CommodityDetailsBody {
    //    商品ID
    var id: String? = null
}
