/*
 * Body object for a paged order list query.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.body

import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.ui.home.mvp.body.Pagination

//商品订单列表
class CommodityOrderListBody {

    /**
     * Read once per instance from SPUtils key "_2", with an empty string as fallback.
     */
    var userId: String? = SPUtils.getInstance().getString("_2","")

    var type: String? = null

    var pagination:Pagination  =Pagination(1, 20)

}
