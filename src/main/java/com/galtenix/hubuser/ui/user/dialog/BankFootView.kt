/*
 * Reuses the item_bank row layout as a fixed footer entry, setting its text and icon once when the
 * layout initialises. Its click is wired by BankDialog, not here.
 */
package com.galtenix.hubuser.ui.user.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseLayout

class BankFootView(context: Context?) : BaseLayout(context) {

    override fun initLayout(): Int {
        return R.layout.item_bank
    }

    override fun initLayoutData() {
        findViewById<TextView>(R.id.content_text).text = "使用新到账信息"
        findViewById<ImageView>(R.id.click_img).setImageResource(R.mipmap.ic_into)
    }

    override fun clickListener() {
    }

}
