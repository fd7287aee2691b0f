/*
 * Static empty-state view for service comments: it supplies layout_service_comment_empty and wires
 * up no data or clicks.
 */
package com.galtenix.hubuser.ui.shopping.empty

import android.content.Context
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseLayout

class ServiceCommentEmpty(context: Context) : BaseLayout(context) {
    override fun initLayout(): Int {
        return R.layout.layout_service_comment_empty
    }

    override fun initLayoutData() {
    }

    override fun clickListener() {
    }
}
