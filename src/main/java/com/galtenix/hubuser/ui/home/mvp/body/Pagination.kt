/*
 * Mutable page index and page size used by each paged request body here.
 */
package com.galtenix.hubuser.ui.home.mvp.body

data class Pagination(
    var current: Int,
    var size: Int
)
