/*
 * Wraps a single SearchInfo payload together with a numeric code and a msg string.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class SearchBean(
    val code: Int,
    val `data`: SearchInfo,
    val msg: String
)
