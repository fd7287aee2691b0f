/*
 * Request body that carries only the circle id, null until set.
 */
package com.galtenix.hubuser.ui.forum.mvp.body

class CircleInfoBody {
    /**
     * 圈子id
     */
    var id: String? = null
}
