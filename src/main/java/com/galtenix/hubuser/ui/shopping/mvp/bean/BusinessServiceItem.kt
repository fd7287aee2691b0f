/*
 * Immutable service entry holding an integer id and three strings: content, name and picture.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class BusinessServiceItem(
    val id: Int,
    val serviceContent: String,
    val serviceName: String,
    val servicePic: String
)
