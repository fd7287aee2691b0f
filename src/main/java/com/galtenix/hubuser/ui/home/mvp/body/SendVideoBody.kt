package com.galtenix.hubuser.ui.home.mvp.body

import com.luck.picture.lib.tools.SPUtils

class SendVideoBody {
    var userId = SPUtils.getInstance().getString("_2", "")
    var content: String? = null
    /**
     * Local path of the chosen video until the upload replaces it with the file URL.
     */
    var video: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var address: String? = null
}
