/*
 * Holds a private id read from SPUtils key "_2" at construction.
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.blankj.utilcode.util.SPUtils

class PayPassBody {
    private var id: String? = SPUtils.getInstance().getString("_2")
}
