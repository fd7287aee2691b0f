/*
 * Holds a paged integral list query, optionally narrowed by type and serviceType, both null by
 * default.
 */
package com.galtenix.hubuser.ui.shopping.mvp.body

import com.galtenix.hubuser.ui.home.mvp.body.Pagination

class IntegralListBody {
//    分页
    var pagination : Pagination = Pagination(1, 20)
    //    类型  服务或者特色
    var type :String?= null
//    服务分类ID
    var serviceType : String?= null
}
