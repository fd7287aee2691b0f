/*
 * Request body for fetching the order list page by page.
 */
package com.galtenix.hubuser.ui.order.old.mvp.body

import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.ui.home.mvp.body.Pagination

/**
 * 获取订单列表的body类
 */
class NewOrderListBody {

     var pagination:Pagination = Pagination(1,20)
    /**
     * Read once at construction; empty when nothing is stored.
     */
    var userId: String? = SPUtils.getInstance().getString("_2", "")
    var type:String? = null
}
