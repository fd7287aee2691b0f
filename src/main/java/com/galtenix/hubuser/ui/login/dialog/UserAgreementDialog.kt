/*
 * Shows the agreement page in a WebView inside a dialog fragment and waits for a choice. Consent
 * dismisses the dialog, stores true under key "-3" in the "_-1" preferences, and notifies the
 * registered caller. Refusal dismisses the dialog and ends the process.
 */
package com.galtenix.hubuser.ui.login.dialog

import com.luck.picture.lib.tools.SPUtils
import com.ye.guo.sp.utils.web.BaseWebViewFace
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseDialogFragment
import com.galtenix.hubuser.utils.other.To.viewClick
import com.galtenix.hubuser.utils.web.WebViewUtils
import kotlinx.android.synthetic.main.dialog_user_agreement.view.*
import kotlin.system.exitProcess

class UserAgreementDialog : BaseDialogFragment(), BaseWebViewFace {

    fun setUserAgreementDialogCall(call: UserAgreementDialogCall) {
        this.call = call
    }

    interface UserAgreementDialogCall {
        fun onConsentBtnClick()
    }

    private var call: UserAgreementDialogCall? = null

    /**
     * Lazy because view exists only after the fragment's view is created. The first use, in
     * setLayoutData, must come after that point, or view!! throws.
     */
    private val webViewUtils by lazy { WebViewUtils(view!!.webView, this) }

    override fun setLayoutID(): Int {
        return R.layout.dialog_user_agreement
    }

    override fun setLayoutData() {
        webViewUtils.loadUrl("http://site.example/agreement/index.html")
    }

    override fun clickListener() {
        viewClick(view!!.refuse_btn).subscribe { refuseBtnClick() }
        viewClick(view!!.consent_btn).subscribe { consentBtnClick() }
    }

    private fun consentBtnClick() {
        dismiss()
        // The flag is written before the callback runs, so the caller is notified only after
        // consent is stored.
        SPUtils.getInstance("_-1").put("-3", true)
        call?.onConsentBtnClick()
    }

    private fun refuseBtnClick() {
        dismiss()
        // exitProcess(0) ends the whole app, not only this dialog.
        exitProcess(0)
    }


    override fun webStart() {
    }

    override fun webComplete() {
    }

    override fun webError() {
    }

}
