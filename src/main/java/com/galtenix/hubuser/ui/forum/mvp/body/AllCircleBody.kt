/*
 * Builds a body whose only field is id, read from SPUtils key "_2" at construction.
 */
package com.galtenix.hubuser.ui.forum.mvp.body

import com.luck.picture.lib.tools.SPUtils

class AllCircleBody {
    /**
     * This field is private and has no accessor, so only field-level access can read it.
     */
    private var id: String? =
        SPUtils.getInstance().getString("_2")
}
