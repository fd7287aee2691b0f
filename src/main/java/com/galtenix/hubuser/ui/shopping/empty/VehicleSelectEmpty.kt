/*
 * Empty-state view for vehicle selection that opens AddVehicleActivity when add_btn is clicked; it
 * loads no data of its own.
 */
package com.galtenix.hubuser.ui.shopping.empty

import android.content.Context
import android.widget.TextView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseLayout
import com.galtenix.hubuser.ui.login.activity.AddVehicleActivity
import com.galtenix.hubuser.utils.other.To

class VehicleSelectEmpty(context: Context) : BaseLayout(context) {
    override fun initLayout(): Int {
        return R.layout.layout_vehicle_select
    }

    override fun initLayoutData() {
    }

    override fun clickListener() {
        To.viewClick(findViewById<TextView>(R.id.add_btn))
            .subscribe {
                // Unlike AddressEmpty, this passes the string "VehicleSelect" through To.intentStr
                // along with the target activity.
                To.intentStr("VehicleSelect", AddVehicleActivity::class.java)
            }
    }
}
