/*
 * Holds a store collection for the user whose id is read from preferences key _2.
 */
package com.galtenix.hubuser.ui.shopping.mvp.body

import com.blankj.utilcode.util.SPUtils

class StoreCollectBody {
    //    用户id
    var userId: String? = SPUtils.getInstance().getString("_2")
    //    店铺收藏id   商家id
    var collectId: String? = null
}
