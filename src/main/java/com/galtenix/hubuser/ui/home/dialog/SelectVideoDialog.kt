/*
 * Offers three ways to get a video. Cancel dismisses the dialog. The album choice hands off to the
 * SelectVideoDialogCall set by the host. The camera choice calls UserPermissions.userSD with this
 * dialog as its MemoryReadPermissionsFace, and that interface's success override opens
 * RecordVideoActivity.
 */
package com.galtenix.hubuser.ui.home.dialog

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseDialogFragment
import com.galtenix.hubuser.ui.home.activity.RecordVideoActivity
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.other.UserPermissions

class SelectVideoDialog : BaseDialogFragment(), UserPermissions.MemoryReadPermissionsFace {

    /**
     * Lateinit: setSelectVideoDialogCall must run before the album option is tapped, or reading
     * this throws UninitializedPropertyAccessException.
     */
    private lateinit var call: SelectVideoDialogCall

    fun setSelectVideoDialogCall(call: SelectVideoDialogCall) {
        this.call = call
    }

    override fun setLayoutData() {

    }

    override fun clickListener() {
        To.viewClick(requireView().findViewById(R.id.cancel_view)).subscribe {
            dismiss()
        }

        // 拍摄
        To.viewClick(requireView().findViewById(R.id.camera_view)).subscribe {
            cameraViewClick()
        }

        // 相册
        To.viewClick(requireView().findViewById(R.id.photo_view)).subscribe {
            photoViewClick()
        }
    }

    private fun cameraViewClick() {
        // With no attached context the camera tap does nothing.
        context?.let {
            UserPermissions.userSD(it, this)
        }
    }

    private fun photoViewClick() {
        call.openPhotoVideo()
        dismiss()
    }

    override fun setLayoutID(): Int {
        return R.layout.dialog_select_video
    }

    override fun requestPermissionsFaceSucceed() {
        To.intentA(RecordVideoActivity::class.java)
        dismiss()
    }

    interface SelectVideoDialogCall {
        fun openPhotoVideo()
    }

}
