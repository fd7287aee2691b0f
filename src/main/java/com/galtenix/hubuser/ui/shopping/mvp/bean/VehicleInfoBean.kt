/*
 * Wraps a list of VehicleItem with a code and msg; serializing it works only because VehicleItem
 * is Serializable too.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

import java.io.Serializable

data class VehicleInfoBean(
    val code: Int,
    val data: List<VehicleItem>,
    val msg: String
):Serializable
