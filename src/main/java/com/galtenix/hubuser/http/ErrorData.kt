package com.galtenix.hubuser.http

/**
 * 错误信息
 */
data class ErrorData(var code: Int, var msg: String)
