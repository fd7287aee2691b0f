/*
 * Request body holding the id of the video to delete.
 */
package com.galtenix.hubuser.ui.home.mvp.body

class DelVideoBody {
    var id: String? = null
}
