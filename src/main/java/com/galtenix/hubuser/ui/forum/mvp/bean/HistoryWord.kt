/*
 * Holds an integer id together with the keyWord string it belongs to.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class HistoryWord(
    val id: Int,
    val keyWord: String
)
