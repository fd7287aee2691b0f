/*
 * Request body that names the vehicle record to delete by its id.
 */
package com.galtenix.hubuser.ui.login.mvp.body

class DelTruckBody {
    var id: String? = null //车辆信息ID
}
