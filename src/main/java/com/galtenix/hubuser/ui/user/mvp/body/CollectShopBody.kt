/*
 * Paged favorites query body whose type "1" picks the first option in the comment below; userId
 * falls back to an empty string when the key is missing.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.ui.home.mvp.body.Pagination

class CollectShopBody {
    var pagination: Pagination = Pagination(1,20)
    /**
     * 1门店收藏2商品收藏
     */
    var type: String = "1"
    var userId: String? = SPUtils.getInstance().getString("_2","")
}
