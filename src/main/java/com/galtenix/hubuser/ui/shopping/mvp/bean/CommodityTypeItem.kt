/*
 * One product type entry inside CommodityTypeBean.data, with an Int id, typeName and createTime.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class CommodityTypeItem(
    val createTime: String,
    val id: Int,
    val typeName: String
)
