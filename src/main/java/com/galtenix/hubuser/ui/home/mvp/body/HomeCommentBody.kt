/*
 * Request body for a target id, starting at page 1 with size 20.
 */
package com.galtenix.hubuser.ui.home.mvp.body

class HomeCommentBody {
    var id: String? = null
    var pagination = Pagination(1, 20)
}
