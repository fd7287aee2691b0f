/*
 * Response of the upload-token request: a code, a message and the token details in data.
 */
package com.galtenix.hubuser.seven

data class QiNiuTokenBean(
        val code: Int,
        val data: QiNiuTokenInfo,
        val msg: String
)
