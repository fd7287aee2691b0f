/*
 * Pairs a numeric id with a type name, one entry of IntegralTypeBean.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class IntegralTypeItem(
        val id: Int,
        val typeName: String
)
