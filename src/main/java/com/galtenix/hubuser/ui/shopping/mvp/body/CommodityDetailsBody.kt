/*
 * Product detail body; userId is read from preference key "_2" when it is built.
 */
package com.galtenix.hubuser.ui.shopping.mvp.body

import com.blankj.utilcode.util.SPUtils

class CommodityDetailsBody {
    //    用户id
    var userId: String? = SPUtils.getInstance().getString("_2")
    //    商品ID
    var id: String? = null
}
