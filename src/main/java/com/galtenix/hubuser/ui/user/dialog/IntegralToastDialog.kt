/*
 * Shows caller-supplied rich text in a dialog with a close button. setContent must be called
 * before the view is laid out, because setLayoutData reads the lateinit content.
 */
package com.galtenix.hubuser.ui.user.dialog

import cn.droidlover.xrichtext.XRichText
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseDialogFragment
import com.galtenix.hubuser.utils.other.To

class IntegralToastDialog : BaseDialogFragment() {

    override fun setLayoutID(): Int {
        return R.layout.dialog_integral_toast
    }

    /**
     * Reading this before setContent throws UninitializedPropertyAccessException.
     */
    private lateinit var content: String

    override fun setLayoutData() {
        requireView().findViewById<XRichText>(R.id.rich_text).text(content)
    }

    override fun clickListener() {
        To.viewClick(requireView().findViewById(R.id.close_btn)).subscribe { dismiss() }
    }

    fun setContent(text: String) {
        this.content = text
    }

}
