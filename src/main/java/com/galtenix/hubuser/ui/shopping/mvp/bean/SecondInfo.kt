/*
 * Holds a list of SecondItem records plus a searchCount flag.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class SecondInfo(
    val records: List<SecondItem>,
    val searchCount: Boolean
)
