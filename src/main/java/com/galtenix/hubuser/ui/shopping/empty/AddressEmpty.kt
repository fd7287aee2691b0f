/*
 * Shows the empty address-selection layout and, for each click To.viewClick emits on add_btn,
 * opens AddressDetailsActivity through To.intentA; initLayoutData is empty because this view loads
 * no data.
 */
package com.galtenix.hubuser.ui.shopping.empty

import android.content.Context
import android.widget.TextView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseLayout
import com.galtenix.hubuser.ui.user.activity.AddressDetailsActivity
import com.galtenix.hubuser.utils.other.To

class AddressEmpty(context: Context) : BaseLayout(context) {
    override fun initLayout(): Int {
        return R.layout.layout_address_select
    }

    override fun initLayoutData() {
    }

    override fun clickListener() {
        To.viewClick(findViewById<TextView>(R.id.add_btn))
            .subscribe {
                To.intentA(AddressDetailsActivity::class.java)
            }
    }
}
