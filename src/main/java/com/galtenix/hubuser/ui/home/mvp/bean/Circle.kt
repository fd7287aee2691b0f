/*
 * Pairs a mutable CircleInfo list with one NoteInfo, carried in CircleBean.data.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

data class Circle(
    val circleInfo: MutableList<CircleInfo>,
    val noteInfo: NoteInfo
)
