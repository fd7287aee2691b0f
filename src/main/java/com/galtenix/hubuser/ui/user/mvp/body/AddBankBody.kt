/*
 * Request body for adding a bank card; userId is read from SPUtils key "_2" when the object is
 * built, and type defaults to "1".
 */
package com.galtenix.hubuser.ui.user.mvp.body

import com.luck.picture.lib.tools.SPUtils

class AddBankBody {
    var bankName: String? = null
    var bankNum: String? = null
    var userId: String? = SPUtils.getInstance().getString("_2")
    var userName: String? = null
    var type = "1"
}
