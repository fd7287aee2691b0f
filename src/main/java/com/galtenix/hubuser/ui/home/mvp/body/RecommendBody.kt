/*
 * Same shape as HomeFollowBody, with the stored user id and pagination at page 1, size 20.
 */
package com.galtenix.hubuser.ui.home.mvp.body

class RecommendBody {
    var userId = com.luck.picture.lib.tools.SPUtils.getInstance().getString("_2", "")
    var pagination = Pagination(1, 20)
}
