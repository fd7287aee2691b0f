/*
 * Paged circle query body whose userId comes from SPUtils key "_2" and is empty when missing.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.ui.home.mvp.body.Pagination

class MyCircleBody {
    var pagination: Pagination = Pagination(1,20)
    var userId: String? = SPUtils.getInstance().getString("_2","")
}
