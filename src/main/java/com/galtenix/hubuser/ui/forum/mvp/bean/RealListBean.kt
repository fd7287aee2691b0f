/*
 * Wraps a list response: status code, message and a RealListInfo payload.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class RealListBean(
    val code: Int,
    val data: RealListInfo,
    val msg: String
)
