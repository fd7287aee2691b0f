/*
 * Holds a store comment query by storeId, starting from Pagination(1, 20).
 */
package com.galtenix.hubuser.ui.shopping.mvp.body

import com.galtenix.hubuser.ui.home.mvp.body.Pagination

class CommentBody {
    //    店铺ID
    var storeId: String? = null
    //    分页
    var pagination: Pagination = Pagination(1, 20)
}
