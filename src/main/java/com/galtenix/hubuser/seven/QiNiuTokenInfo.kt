/*
 * Token details: url prefixes each uploaded key, type "2" gives .mp4 keys, and files are what get
 * uploaded.
 */
package com.galtenix.hubuser.seven

data class QiNiuTokenInfo(
        val bucket: String,
        val token: String,
        val url: String,
        val type: String,
        val files: ArrayList<String>
)
