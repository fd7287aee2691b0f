/*
 * Pairs an integer code with a list of FaultType entries; msg is typed Any, not String.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class FaultTypeBean(
    val code: Int,
    val data: List<FaultType>,
    val msg: Any
)
