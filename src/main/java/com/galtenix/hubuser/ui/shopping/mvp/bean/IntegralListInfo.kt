/*
 * Holds the IntegralListItem entries of a list response under records.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class IntegralListInfo(
    val records: List<IntegralListItem>
)
