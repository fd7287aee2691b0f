/*
 * Post-list query with circleId and type filters set by the caller. userId is read at
 * construction, and each instance gets a fresh Pagination(1, 20).
 */
package com.galtenix.hubuser.ui.forum.mvp.body

import com.blankj.utilcode.util.SPUtils
import com.galtenix.hubuser.ui.home.mvp.body.Pagination

class PostListBody {
    var userId: String? = SPUtils.getInstance().getString("_2")
    var circleId: String? = null  //0代表公共
    var pagination: Pagination = Pagination(1, 20)
    var type: String? = null  //1 热点   2精品  3最新   4 关注
}
