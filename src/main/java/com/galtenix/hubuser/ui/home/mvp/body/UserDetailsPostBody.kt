/*
 * Paged lookup by id, with userId read from blankj's SPUtils when the body is constructed.
 */
package com.galtenix.hubuser.ui.home.mvp.body

import com.blankj.utilcode.util.SPUtils

class UserDetailsPostBody {
    var userId = SPUtils.getInstance().getString("_2")
    var id:String? = null
    var pagination = Pagination(1, 20)
}
