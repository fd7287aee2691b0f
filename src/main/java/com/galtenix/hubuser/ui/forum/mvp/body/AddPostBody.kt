/*
 * Carries a new post's title, content and images. userId is read from SPUtils key "_2" when the
 * object is constructed.
 */
package com.galtenix.hubuser.ui.forum.mvp.body

import com.blankj.utilcode.util.SPUtils

class AddPostBody {

    var title: String? = null
    var content: String? = null
    var notePics = arrayListOf<String>()
    var userId: String? = SPUtils.getInstance().getString("_2")
    var circleId: String = "0"  //(0代表公共)
}
