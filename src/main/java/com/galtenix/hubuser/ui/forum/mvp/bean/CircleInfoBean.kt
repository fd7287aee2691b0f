/*
 * Pairs an integer code and a message string with an AddCircleBody payload.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

import com.galtenix.hubuser.ui.forum.mvp.body.AddCircleBody

data class CircleInfoBean(
    val code: Int,
    val data: AddCircleBody,
    val msg: String
)
