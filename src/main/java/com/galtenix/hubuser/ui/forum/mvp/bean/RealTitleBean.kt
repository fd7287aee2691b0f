/*
 * Wraps a list of RealTitleItem entries together with a numeric code and a msg string.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class RealTitleBean(
    val code: Int,
    val `data`: List<RealTitleItem>,
    val msg: String
)
