package com.galtenix.hubuser.ui.shopping.mvp.bean

import java.io.Serializable

/**
 * Store id plus product type id handed to one product-list tab.
 */
data class ContentId(
    val id: String,
    val type: String
) : Serializable
