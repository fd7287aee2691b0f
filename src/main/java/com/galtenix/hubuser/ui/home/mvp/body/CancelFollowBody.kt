/*
 * Request body pairing the user id stored under "_2" with a followId.
 */
package com.galtenix.hubuser.ui.home.mvp.body

class CancelFollowBody {
    val userId = com.blankj.utilcode.util.SPUtils.getInstance().getString("_2")
    var followId: String? = null
}
