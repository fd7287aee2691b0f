/*
 * Dialog fragment offering gallery, camera or cancel. The first two dismiss the dialog and then
 * call the matching method on the callback set through setSelectPicDialogCallBack.
 */
package com.galtenix.hubuser.utils.img

import android.widget.TextView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseDialogFragment
import com.galtenix.hubuser.utils.other.To

class SelectPicDialog : BaseDialogFragment() {

    override fun setLayoutID() = R.layout.dialog_select_pic

    override fun setLayoutData() {

    }

    /**
     * Must be set before a gallery or camera tap, or the lateinit access throws.
     */
    private lateinit var call: SelectPicDialogCallBack

    /**
     * Returns this so the setter can be chained after construction.
     */
    fun setSelectPicDialogCallBack(call: SelectPicDialogCallBack): SelectPicDialog {
        this.call = call
        return this
    }

    override fun clickListener() {

        To.viewClick(requireView().findViewById<TextView>(R.id.photo_view)).subscribe{photoClick()}
        To.viewClick(requireView().findViewById<TextView>(R.id.camera_view)).subscribe{cameraClick()}
        To.viewClick(requireView().findViewById<TextView>(R.id.cancel_view)).subscribe{ dismiss() }
    }


    private fun cameraClick() {
        dismiss()
        call.cameraClick()
    }

    private fun photoClick() {
        dismiss()
        call.photoClick()
    }


    interface SelectPicDialogCallBack {

        fun photoClick()
        fun cameraClick()
    }


}
