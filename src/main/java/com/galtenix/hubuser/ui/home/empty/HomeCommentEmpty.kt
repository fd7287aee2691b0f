/*
 * Empty-state view for the home comment list: it hands BaseLayout the empty_home_comment layout id
 * and leaves the click and data hooks empty.
 */
package com.galtenix.hubuser.ui.home.empty

import android.content.Context
import android.util.AttributeSet
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseLayout

class HomeCommentEmpty : BaseLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun initLayout(): Int {
        return R.layout.empty_home_comment
    }

    override fun clickListener() {

    }

    override fun initLayoutData() {

    }
}
