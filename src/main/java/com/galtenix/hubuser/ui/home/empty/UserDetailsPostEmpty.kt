/*
 * Empty-state view for a user's post list, giving BaseLayout the empty_user_post layout id and
 * leaving the click and data hooks empty.
 */
package com.galtenix.hubuser.ui.home.empty

import android.content.Context
import android.util.AttributeSet
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseLayout

class UserDetailsPostEmpty : BaseLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun initLayout(): Int {
        return R.layout.empty_user_post
    }

    override fun clickListener() {

    }

    override fun initLayoutData() {

    }
}
