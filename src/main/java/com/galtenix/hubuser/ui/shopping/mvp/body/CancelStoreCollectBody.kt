/*
 * Holds a store collection cancel; userId is read from preferences key _2 at construction.
 */
package com.galtenix.hubuser.ui.shopping.mvp.body

import com.blankj.utilcode.util.SPUtils

class CancelStoreCollectBody {
    //    用户id
    var userId: String? = SPUtils.getInstance().getString("_2")
    //    收藏id
    var collectId: String? = null
}
