/*
 * Nearby request body; userId is read from preference key "_2" when built, and pagination defaults
 * to Pagination(1, 20).
 */
package com.galtenix.hubuser.ui.home.mvp.body

import com.luck.picture.lib.tools.SPUtils

class NearbyBody {
    var userId = SPUtils.getInstance().getString("_2", "")
    var pagination = Pagination(1, 20)
}
