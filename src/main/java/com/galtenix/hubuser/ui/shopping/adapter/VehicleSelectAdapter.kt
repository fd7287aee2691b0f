/*
 * Fills one item_vehicle_select row for each VehicleItem with its brand, its truck number and its
 * two licence numbers after their labels. The first truck picture is then shown as the row's logo.
 */
package com.galtenix.hubuser.ui.shopping.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.shopping.mvp.bean.VehicleItem
import com.galtenix.hubuser.utils.img.ImageLoad

class VehicleSelectAdapter(data: MutableList<VehicleItem>?) :
    BaseQuickAdapter<VehicleItem, BaseViewHolder>(R.layout.item_vehicle_select, data) {

    override fun convert(helper: BaseViewHolder, item: VehicleItem) {
        helper.setText(R.id.item_name,item.truckBrand)
        helper.setText(R.id.vehicle_car,item.truckNum)
        helper.setText(R.id.driving_view,"行驶证："+item.travelLicense)
        helper.setText(R.id.driver_view,"驾驶证："+item.driverLicense)
        // Only the first truck picture is shown; with none the image is cleared.
        val vehicleLogo = item.truckPics.firstOrNull()
        val currentImage = helper.getView(R.id.image_view_logo) as ImageView
        // Clearing matters because rows are recycled: without it, a vehicle with no pictures would
        // keep the previous row's image. An empty truckPics list makes firstOrNull return null.
        if (vehicleLogo != null) ImageLoad.setImage(vehicleLogo, currentImage) else currentImage.setImageDrawable(null)
    }
}
