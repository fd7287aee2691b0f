package com.galtenix.hubuser.ui.shopping.mvp.body

class ServiceDetailsBody {
    //    服务ID
    var id: String? = null
}
