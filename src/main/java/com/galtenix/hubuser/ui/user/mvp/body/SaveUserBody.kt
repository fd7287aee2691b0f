package com.galtenix.hubuser.ui.user.mvp.body

import com.blankj.utilcode.util.SPUtils

class SaveUserBody {
    var id: String? = SPUtils.getInstance().getString("_2")
    var userName: String? = null
    var userHead: String? = null
    /**
     * 1男 0女
     */
    var sex: String? = null
    /**
     * yyyy-MM-dd
     */
    var birthday: String? = null
    var phone: String? = null
    var sign: String? = null
}
