/*
 * Holds only a private userId, read from SPUtils key "_2" at construction.
 */
package com.galtenix.hubuser.ui.forum.mvp.body

import com.blankj.utilcode.util.SPUtils

class SearchHistoryBody {
    private var userId: String? = SPUtils.getInstance().getString("_2")
}
