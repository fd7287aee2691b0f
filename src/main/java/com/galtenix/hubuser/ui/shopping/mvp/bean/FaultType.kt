/*
 * One fault entry with id, name and creation time; only click is mutable, so it can change after
 * construction.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class FaultType(
    val createTime: String,
    val faultName: String,
    val id: Int,
   var click:Boolean
)
