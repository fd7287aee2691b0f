/*
 * Request body that carries just the store id, null until set.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.body

class StoreInfoBody {
    //店铺id
    var id: String? = null
}
