/*
 * Empty-state view backed by the layout_home_follow resource; only the layout id is supplied to
 * BaseLayout, while the click and data hooks do nothing.
 */
package com.galtenix.hubuser.ui.home.empty

import android.content.Context
import android.util.AttributeSet
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseLayout

class HomeFollowEmpty : BaseLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    //无关注空布局
    override fun initLayout(): Int {
        return R.layout.layout_home_follow
    }

    override fun clickListener() {

    }

    override fun initLayoutData() {

    }
}
