/*
 * Wraps a list of BusinessServiceItem entries with an integer code and message.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class BusinessServiceBean(
    val code: Int,
    val data: List<BusinessServiceItem>,
    val msg: String
)
