/*
 * Holds only a read-only list of ServiceCommentItem records, with no other fields.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class ServiceCommentInfo(
    val records: List<ServiceCommentItem>
)
