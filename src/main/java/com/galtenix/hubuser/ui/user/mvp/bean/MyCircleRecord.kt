/*
 * One circle entry with its id, logo, name, and follow and note counts.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class MyCircleRecord(
        val circleLogo: String,
        val circleName: String,
        val followNum: Int,
        val id: Int,
        val noteNum: Int
)
