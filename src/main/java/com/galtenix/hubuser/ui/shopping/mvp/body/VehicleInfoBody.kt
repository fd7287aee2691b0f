/*
 * Holds one id, filled from preferences key _2 when the object is created.
 */
package com.galtenix.hubuser.ui.shopping.mvp.body

import com.blankj.utilcode.util.SPUtils

class VehicleInfoBody {
    var id: String? = SPUtils.getInstance().getString("_2")
}
