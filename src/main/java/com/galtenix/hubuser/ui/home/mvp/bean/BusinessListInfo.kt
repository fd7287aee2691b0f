/*
 * Holds the records list that BusinessListBean exposes through its data field.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

data class BusinessListInfo(
    val records: List<BusinessListItem>
)
