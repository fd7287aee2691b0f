/*
 * Holds an industryType filter plus a Pagination(1, 20) created for each instance.
 */
package com.galtenix.hubuser.ui.forum.mvp.body

import com.galtenix.hubuser.ui.home.mvp.body.Pagination

class RealListBody {
    var industryType: String? = null
    var pagination: Pagination = Pagination(1, 20)
}
