package com.galtenix.hubuser.ui.shopping.mvp.body

import com.galtenix.hubuser.ui.home.mvp.body.Pagination

/**
 * Coordinates here are strings and stay null unless set; type defaults to 0.
 */
class ShopBestBody {
    //    分页
    var pagination : Pagination = Pagination(1, 20)
    //type  0 全部 1 到家  2：自取 3 other
    var type : String = "0"
//    纬度
    var latitude : String? = null
//    经度
    var longitude : String? = null
}
