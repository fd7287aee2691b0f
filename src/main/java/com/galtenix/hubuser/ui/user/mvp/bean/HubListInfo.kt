/*
 * Holds a list of hub items together with one store id string.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class HubListInfo(
    //我的中心
    val myHubInfo: List<HubListItem>,
    //现门店id
    val storeId: String
)
