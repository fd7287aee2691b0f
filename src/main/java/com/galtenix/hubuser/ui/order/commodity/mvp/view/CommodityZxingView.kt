/*
 * CommodityZxingPresenter calls onStoreInfoDataRequest and then setStoreInfoDataView on success,
 * or onStoreInfoDataError on failure.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.Store

interface CommodityZxingView: BaseView {
    fun onStoreInfoDataRequest()
    fun onStoreInfoDataError()
    fun setStoreInfoDataView(data: Store)
}
