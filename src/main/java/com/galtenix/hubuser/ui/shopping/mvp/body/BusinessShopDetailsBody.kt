/*
 * Store product page body; its coordinates are strings, type selects a category, and pagination
 * defaults to Pagination(1, 20).
 */
package com.galtenix.hubuser.ui.shopping.mvp.body

import com.galtenix.hubuser.ui.home.mvp.body.Pagination

class BusinessShopDetailsBody {
    //    店铺ID
    var id: String? = null
    //    经度
    var longitude: String? = null
    //    纬度
    var latitude: String? = null
    //    商品分类ID
    var type: String? = null
    //    分页
    var pagination: Pagination = Pagination(1, 20)
}
