/*
 * Holds a service type's id, name and picture string; Serializable with only Int and String
 * fields.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

import java.io.Serializable

data class TypeService(
    val id: Int,
    val serviceName: String,
    val servicePic: String
):Serializable
