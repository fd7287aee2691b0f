/*
 * Pairs an integer id with a typeName string for a single entry.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class RealTitleItem(
    val id: Int,
    val typeName: String
)
