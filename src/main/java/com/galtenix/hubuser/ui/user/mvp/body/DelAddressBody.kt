/*
 * Request body naming the address to delete by its id.
 */
package com.galtenix.hubuser.ui.user.mvp.body

class DelAddressBody {
    var id: String? = null
}
