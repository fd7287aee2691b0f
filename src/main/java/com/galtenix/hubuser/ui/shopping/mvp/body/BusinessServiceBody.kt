/*
 * Request body holding only a store id, null until set.
 */
package com.galtenix.hubuser.ui.shopping.mvp.body

class BusinessServiceBody {
    //    店铺ID
    var id: String? = null
}
