/*
 * BaseQuickAdapter over ServiceTypeItem rows inflated from item_service_type; the list passed in,
 * which may be null, becomes the adapter's data.
 */
package com.galtenix.hubuser.ui.shopping.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceTypeItem

/**
 * Rows of the service-type dropdown; each shows the type's name.
 */
class ServiceTypeAdapter(data: MutableList<ServiceTypeItem>?) :
    BaseQuickAdapter<ServiceTypeItem, BaseViewHolder>(R.layout.item_service_type, data) {
    override fun convert(helper: BaseViewHolder, item: ServiceTypeItem) {
        // Only serviceName is bound, so no other item field is shown.
        helper.setText(R.id.item_title, item.serviceName)
    }
}
