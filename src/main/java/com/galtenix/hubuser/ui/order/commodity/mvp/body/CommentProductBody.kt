/*
 * Mutable comment body object; both picture lists start empty, never null, by default.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.body

import com.luck.picture.lib.tools.SPUtils

class CommentProductBody {
    var content:String?=null
    var orderId:String?=null
    var productPics:ArrayList<String> =ArrayList()
    var commentPics:ArrayList<String> =ArrayList()
    var praise:String?=null
    var type:String?=null
    /**
     * Read from SPUtils key "_2" each time an instance is created.
     */
    var userId:String ?=SPUtils.getInstance().getString("_2")
}
