/*
 * Holds a search keyWord; userId is read from SPUtils key "_2" when the object is constructed.
 */
package com.galtenix.hubuser.ui.forum.mvp.body

import com.blankj.utilcode.util.SPUtils

class SearchBody {
    var keyWord: String? = null
    var userId: String? = SPUtils.getInstance().getString("_2")
}
