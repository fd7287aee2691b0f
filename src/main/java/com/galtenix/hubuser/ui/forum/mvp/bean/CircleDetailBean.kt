/*
 * Pairs an integer code and a message string with one CircleDetailInfo payload.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class CircleDetailBean(
    val code: Int,
    val data: CircleDetailInfo,
    val msg: String
)
