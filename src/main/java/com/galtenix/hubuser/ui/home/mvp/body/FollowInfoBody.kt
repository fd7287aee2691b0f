/*
 * Request body with the stored user id, a followId and a position that defaults to zero.
 */
package com.galtenix.hubuser.ui.home.mvp.body

class FollowInfoBody{
    val userId = com.blankj.utilcode.util.SPUtils.getInstance().getString("_2")
    var followId: String? = null
//    所在列表的位置
    var position: Int =0
}
