/*
 * Carries only the list of circle items for one post list response.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

data class PostListInfo(
    val records: List<CircleItem>,
)
