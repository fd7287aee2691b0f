/*
 * Holds a product collection; the read-only userId comes from preferences key _2 at construction.
 */
package com.galtenix.hubuser.ui.shopping.mvp.body

import com.luck.picture.lib.tools.SPUtils

class CollectCommodityBody {
    //    用户
    val userId: String? = SPUtils.getInstance().getString("_2")
    //    收藏的id   判断是   -2 商品收藏
    var collectId: String? = null
}
