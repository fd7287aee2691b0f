/*
 * Holds a non-null authentication string plus four identity fields, each of which may be null.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class CarInfoInfo(
    val authentication: String,
    val identityAfterPic: String?,
    val identityCode: String?,
    val identityFrontPic: String?,
    val realName: String?
)
