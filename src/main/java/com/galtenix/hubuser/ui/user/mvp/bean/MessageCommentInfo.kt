/*
 * Pairs the MessageComment wrapper with an integer readStatus kept at this level.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class MessageCommentInfo(
    val message: MessageComment,
    val readStatus: Int
)
