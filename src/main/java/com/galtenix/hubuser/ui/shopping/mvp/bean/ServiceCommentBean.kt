/*
 * Response wrapper holding a status code, a message and a ServiceCommentInfo payload.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class ServiceCommentBean(
    val code: Int,//状态码
    val data: ServiceCommentInfo,
    val msg: String
)
