/*
 * Holds a product collection cancel; the read-only userId is fixed at construction from
 * preferences key _2.
 */
package com.galtenix.hubuser.ui.shopping.mvp.body

import com.luck.picture.lib.tools.SPUtils

class CancelCollectCommodityBody {
    //    用户id
    val userId: String? = SPUtils.getInstance().getString("_2")
    //    收藏id
    var collectId: String? = null
}
