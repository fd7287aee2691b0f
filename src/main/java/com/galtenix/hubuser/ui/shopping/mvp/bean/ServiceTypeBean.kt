/*
 * Wraps a ServiceTypeItem list with an integer code; msg accepts any non-null type.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class ServiceTypeBean(
    val code: Int,
    val data: List<ServiceTypeItem>,
    val msg: Any
)
