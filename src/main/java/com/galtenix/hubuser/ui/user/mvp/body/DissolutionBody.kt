package com.galtenix.hubuser.ui.user.mvp.body

import com.blankj.utilcode.util.SPUtils

class DissolutionBody {
    /**
     * 圈子id
     */
    var id: String? = null
    var userId: String? = SPUtils.getInstance().getString("_2")
}
