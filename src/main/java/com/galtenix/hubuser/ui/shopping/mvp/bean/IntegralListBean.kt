/*
 * Response wrapper around an IntegralListInfo; msg is typed Any, so it accepts any value type.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class IntegralListBean(
    val code: Int,
    val `data`: IntegralListInfo,
    val msg: Any
)
