/*
 * Binds each PoiItem to a row showing its title and its province, city, district and title joined
 * as one address line. The row's selection button hands the bound item to the PoiAdapterCall;
 * setPoiAdapterCall must run before any button is tapped, because call is lateinit.
 */
package com.galtenix.hubuser.utils.location

import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R

class PoiAdapter(
    data: MutableList<PoiItem>?
) : BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_poi, data) {

    private lateinit var call: PoiAdapterCall

    interface PoiAdapterCall {
        fun onSelectionBtnClick(item: PoiItem)
    }

    fun setPoiAdapterCall(call: PoiAdapterCall) {
        this.call = call
    }

    override fun convert(helper: BaseViewHolder, item: PoiItem) {
        helper.setText(R.id.item_title, item.title)
        helper.setText(
            R.id.item_content,
            item.provinceName + item.cityName + item.adName + item.title
        )
        helper.setOnClickListener(R.id.selection_btn) {
            call.onSelectionBtnClick(item)
        }
    }
}
