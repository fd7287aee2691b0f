/*
 * Body object whose id is read from SPUtils key "_2" at construction.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.body

import com.luck.picture.lib.tools.SPUtils

class ZxingOrderListBody {
    var id: String? = SPUtils.getInstance().getString("_2")
}
