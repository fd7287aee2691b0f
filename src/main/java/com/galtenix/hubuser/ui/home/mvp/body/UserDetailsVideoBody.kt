/*
 * Same fields as UserDetailsPostBody: the stored userId, a target id and the default pagination.
 */
package com.galtenix.hubuser.ui.home.mvp.body

import com.blankj.utilcode.util.SPUtils

class UserDetailsVideoBody {
     var userId = SPUtils.getInstance().getString("_2")
    var id:String? = null
    var pagination = Pagination(1, 20)

}
