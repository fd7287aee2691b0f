/*
 * Pairs an integer id with serviceName and servicePic strings; equality compares all three.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class ServiceTypeItem(
    val id: Int,
    val serviceName: String,
    val servicePic: String
)
