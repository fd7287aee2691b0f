package com.galtenix.hubuser.ui.order.service.mvp.body

import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.ui.home.mvp.body.Pagination

/**
 * @desc:服务类列表Body
 */
class ServiceOrderListBody {
    /**
     * 订单状态type
     */
    var type: String? = null

    /**
     * pagination : 分页，默认第1页，每页20条
     */

    var pagination: Pagination = Pagination(1, 20)

    /**
     * userId : 用户id
     */

    var userId: String? = SPUtils.getInstance().getString("_2", "")

}
