/*
 * Groups an integer service price, a list of fault types and one UserInfo.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class DoorServiceInfo(
    val servicePrice: Int,
    val type: List<FaultType>,
    val userInfo: UserInfo
)
