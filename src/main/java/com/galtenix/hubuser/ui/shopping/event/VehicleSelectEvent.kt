/*
 * Wraps one VehicleItem in the read-only property vehicleInfo.
 */
package com.galtenix.hubuser.ui.shopping.event

import com.galtenix.hubuser.ui.shopping.mvp.bean.VehicleItem

class VehicleSelectEvent(val vehicleInfo: VehicleItem)
