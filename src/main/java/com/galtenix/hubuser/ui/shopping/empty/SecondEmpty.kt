/*
 * Static empty-state view: it only supplies layout_second_empty, with no data loading and no click
 * handling.
 */
package com.galtenix.hubuser.ui.shopping.empty

import android.content.Context
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseLayout

class SecondEmpty(context: Context) :BaseLayout(context){
    override fun initLayout(): Int {
        return R.layout.layout_second_empty
    }

    override fun initLayoutData() {
    }

    override fun clickListener() {
    }
}
