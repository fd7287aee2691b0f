package com.galtenix.hubuser.ui.shopping.mvp.body

class InputOrderBody {
    //    商品ID
    var id: String? = null
}
