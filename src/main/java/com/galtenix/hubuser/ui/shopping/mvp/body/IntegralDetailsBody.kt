/*
 * Request body carrying only the points product id.
 */
package com.galtenix.hubuser.ui.shopping.mvp.body

class IntegralDetailsBody {
    //    积分商品ID
    var id: String? = null
}
