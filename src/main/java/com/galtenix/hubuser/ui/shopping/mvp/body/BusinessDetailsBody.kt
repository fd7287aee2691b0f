package com.galtenix.hubuser.ui.shopping.mvp.body

class BusinessDetailsBody {
    //    店铺ID
    var id: String? = null
}
