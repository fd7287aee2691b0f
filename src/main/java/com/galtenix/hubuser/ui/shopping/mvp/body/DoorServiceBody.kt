package com.galtenix.hubuser.ui.shopping.mvp.body

class DoorServiceBody {
    //    服务ID
    var serviceId: String? = null
}
