/*
 * Offers two choices and reports the picked one to a caller-set listener as a string code, then
 * closes. Cancel closes without calling the listener. setUserSexSelectCall must run before either
 * choice is tapped.
 */
package com.galtenix.hubuser.ui.user.dialog

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseDialogFragment
import com.galtenix.hubuser.utils.other.To

class UserSexSelectDialog : BaseDialogFragment() {

    override fun setLayoutID(): Int {
        return R.layout.dialog_user_sex_select
    }

    override fun setLayoutData() {
    }

    override fun clickListener() {
        To.viewClick(requireView().findViewById(R.id.man_view)).subscribe { manClick() }
        To.viewClick(requireView().findViewById(R.id.wu_amn_view)).subscribe { wuManClick() }
        To.viewClick(requireView().findViewById(R.id.cancel_view)).subscribe { dismiss() }
    }

    interface UserSexSelectCall {
        fun onUserSexSelectCall(sex: String)
    }

    /**
     * Unset until setUserSexSelectCall runs, so a choice tapped earlier throws.
     */
    private lateinit var call: UserSexSelectCall

    fun setUserSexSelectCall(call: UserSexSelectCall) {
        this.call = call
    }

    private fun wuManClick() {
        // wu_amn_view reports "0" and man_view reports "1". The listener is called before the
        // dialog dismisses.
        call.onUserSexSelectCall("0")
        dismiss()
    }

    private fun manClick() {
        call.onUserSexSelectCall("1")
        dismiss()
    }

}
