/*
 * Binds the user's vehicle rows: brand, plate number, driving and driver license labels, and the
 * first vehicle picture.
 */
package com.galtenix.hubuser.ui.user.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.shopping.mvp.bean.VehicleItem
import com.galtenix.hubuser.utils.img.ImageLoad

class VehicleAdapter(data: MutableList<VehicleItem>?) :
    BaseQuickAdapter<VehicleItem, BaseViewHolder>(R.layout.item_vehicle, data) {
    override fun convert(helper: BaseViewHolder, item: VehicleItem) {
        helper.setText(R.id.item_name, item.truckBrand)
        helper.setText(R.id.vehicle_car, item.truckNum)
        helper.setText(R.id.driving_view, "行驶证：" + item.travelLicense)
        helper.setText(R.id.driver_view, "驾驶证：" + item.driverLicense)

        //车辆图
        val vehicleLogo = item.truckPics.firstOrNull()
        val currentImage = helper.getView<ImageView>(R.id.image_view_logo)
        // Clearing the drawable when there is no picture keeps a recycled view from showing the
        // previous vehicle's image.
        if (vehicleLogo != null) ImageLoad.setImage(vehicleLogo, currentImage) else currentImage.setImageDrawable(null)
    }
}
