/*
 * Immutable banner record with an id and three strings, made Serializable for Java serialization.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

import java.io.Serializable

data class Banner(
    val id: Int,
    val pic: String,
    val type: String,
    val relevanceId: String
) : Serializable
