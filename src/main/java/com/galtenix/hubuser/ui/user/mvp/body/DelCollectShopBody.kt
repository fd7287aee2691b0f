/*
 * Collection delete body; type defaults to "1", and userId is read from preference key "_2".
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.blankj.utilcode.util.SPUtils

class DelCollectShopBody {
    var id: String? = null
    /**
     * 1门店收藏2商品收藏
     */
    var type: String = "1"
    var userId: String? = SPUtils.getInstance().getString("_2")
}
