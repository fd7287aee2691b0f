/*
 * Holds a product order with quantity, delivery choice and contact details for the stored user.
 */
package com.galtenix.hubuser.ui.shopping.mvp.body

import com.luck.picture.lib.tools.SPUtils

/**
 * userId is read from preferences key _2 when the object is built, and goHome starts as "0".
 */
class CreateProductOrderBody {
    //    用户id
    var userId: String = SPUtils.getInstance().getString("_2")
    //    产品id
    var productId: String? = null
    //    购买数量
    var buyNum: String? = null
    //    0到家自取
    var goHome: String = "0"
    //    地址id
    var addressId: String? = null
    //    联系人姓名
    var contactName: String? = null
    //    联系人电话
    var contactPhone: String? = null
}
