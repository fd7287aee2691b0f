/*
 * Same paged favorites query shape as CollectShopBody, but type defaults to "2"; userId falls back
 * to an empty string when the key is missing.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.ui.home.mvp.body.Pagination

class CollectUserCommodityBody {

    var pagination: Pagination = Pagination(1,20)
    /**
     * 1门店收藏2商品收藏
     */
    var type: String = "2"
    var userId: String? = SPUtils.getInstance().getString("_2","")
}
