/*
 * Wraps the list of MyCircleRecord entries under a single records field.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class MyCircleInfo(
        val records: List<MyCircleRecord>
)
