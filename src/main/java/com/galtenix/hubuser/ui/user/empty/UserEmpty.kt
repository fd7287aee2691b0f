/*
 * Inflates layout_user_empty and writes the given message into content_text; a null message leaves
 * the layout's own text.
 */
package com.galtenix.hubuser.ui.user.empty

import android.content.Context
import android.widget.TextView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseLayout

class UserEmpty: BaseLayout {

    private var content: String? = null

    constructor(mContext: Context, content: String?): super(mContext) {
        this.content = content
        // Written here as well as in initLayoutData, since content is only assigned after super
        // returns.
        this.content?.let {
            findViewById<TextView>(R.id.content_text).text = it
        }
    }

    override fun initLayoutData() {
        this.content?.let {
            findViewById<TextView>(R.id.content_text).text = it
        }
    }

    override fun clickListener() {

    }

    override fun initLayout(): Int {
        return R.layout.layout_user_empty
    }
}
