/*
 * Screen contract for a store's services: its single method hands the implementer a ready
 * BusinessServiceAdapter to display.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.shopping.adapter.BusinessServiceAdapter

interface BusinessServiceView: BaseView {

    /**
     * 设置列表的adapter
     */
    fun setAdapterView(adapter: BusinessServiceAdapter)

}
