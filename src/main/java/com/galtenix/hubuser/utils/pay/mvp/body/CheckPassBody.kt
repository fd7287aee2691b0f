package com.galtenix.hubuser.utils.pay.mvp.body

import com.blankj.utilcode.util.SPUtils

class CheckPassBody {
    //    用户id
    var userId: String? = SPUtils.getInstance().getString("_2")
}
