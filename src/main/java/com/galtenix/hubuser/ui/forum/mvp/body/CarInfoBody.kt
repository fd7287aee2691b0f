/*
 * Holds an id that is read once from SPUtils key "_2" when the object is created.
 */
package com.galtenix.hubuser.ui.forum.mvp.body

import com.blankj.utilcode.util.SPUtils

class CarInfoBody {
    var id: String? = SPUtils.getInstance().getString("_2")
}
