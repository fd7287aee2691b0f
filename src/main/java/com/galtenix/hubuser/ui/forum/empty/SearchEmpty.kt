/*
 * Empty-state view for search that gives R.layout.empty_search to BaseLayout as its layout. Its
 * data and click hooks are empty, so it only displays that layout.
 */
package com.galtenix.hubuser.ui.forum.empty

import android.content.Context
import android.util.AttributeSet

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseLayout

class SearchEmpty : BaseLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun initLayout(): Int = R.layout.empty_search

    override fun initLayoutData() {
    }

    override fun clickListener() {
    }
}
