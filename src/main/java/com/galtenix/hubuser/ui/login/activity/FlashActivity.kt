/*
 * Splash screen that holds startup behind a user-agreement flag, then loads initial data and moves
 * on to the next screen. If the boolean under key "-3" in the "_-1" SPUtils store is false, a
 * non-cancellable agreement dialog is shown and consent starts the init request; otherwise the
 * request starts at once. The presenter reports back through FlashView: success and error swap the
 * content and error layouts, the error layout's retry sends the request again, and intentDataView
 * picks MainActivity or StartActivity from the "_3" flag in the default store before finishing.
 */
package com.galtenix.hubuser.ui.login.activity

import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.login.dialog.UserAgreementDialog
import com.galtenix.hubuser.ui.login.mvp.presenter.FlashPresenter
import com.galtenix.hubuser.ui.login.mvp.view.FlashView
import com.galtenix.hubuser.ui.main.MainActivity
import com.galtenix.hubuser.utils.other.To

//闪屏页数据
class FlashActivity :BaseActivity() , FlashView , To.RetryCallBack,UserAgreementDialog.UserAgreementDialogCall {
    private val userAgreementDialog  = UserAgreementDialog()
    private val presenter : FlashPresenter by lazy { FlashPresenter(this,this,this) }

    override fun setActivityTitle() {
    }
   override fun getActivityLayout(): Int = R.layout.activity_flash

    override fun initActivityData() {
        initUserAgreementDialog()
    }

    private fun initUserAgreementDialog() {
        if (!SPUtils.getInstance("_-1").getBoolean("-3")) {
            // Not cancellable, so startup continues only through onConsentBtnClick.
            userAgreementDialog.isCancelable = false
            userAgreementDialog.setUserAgreementDialogCall(this)
            userAgreementDialog.show(this)
        } else presenter.getInitDataData()
    }

    override fun onConsentBtnClick() {
        presenter.getInitDataData()
    }

    override fun clickListener() {

    }

   override fun onInitDataData() {
        To.showApiSucceedLayout(
            findViewById<LinearLayout>(R.id.content_layout),
            findViewById<RelativeLayout>(R.id.errorLayout)
        )
    }

    /**
     * Passing this as the RetryCallBack lets the error layout call retryApiClick.
     */
    override fun onInitDataDataError() =
        To.showApiErrorLayout(
            findViewById<LinearLayout>(R.id.content_layout),
            findViewById<RelativeLayout>(R.id.errorLayout),
            this
        )

    override fun intentDataView() {
        intentData()
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun retryApiClick() {
        presenter.getInitDataData()
    }

    //跳转页面
    private fun intentData() {
        // Reads the default store, not the "_-1" store that holds the agreement flag.
        if (SPUtils.getInstance().getBoolean("_3")){
            To.intentA(MainActivity::class.java)
        }else To.intentA(StartActivity::class.java)
        // Finished in both branches so Back does not return to the splash screen.
        finish()
    }
}
