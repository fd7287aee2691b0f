/*
 * Settings screen that shows the current cache size and sends each row either to another activity
 * or to a confirmation dialog. Logout, account cancellation and cache clearing each ask for
 * confirmation with an AppTwoDialog first. Logout and cancellation pass anonymous callbacks to
 * their dialogs. The cache dialog passes the activity itself, so the activity's own determineClick
 * and cancelClick serve only that dialog. The cancellation presenter is lazy and is first touched
 * when a cancellation is confirmed. The loading callbacks forward to BaseActivity's showLoading
 * and dismissLoading.
 */
package com.galtenix.hubuser.ui.user.activity

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.dialog.AppTwoDialog
import com.galtenix.hubuser.ui.user.mvp.presenter.CancellationPresenter
import com.galtenix.hubuser.ui.user.mvp.view.CancellationView
import com.galtenix.hubuser.utils.other.DataCleanManager
import com.galtenix.hubuser.utils.other.To

class SetActivity : BaseActivity() , BaseView , AppTwoDialog.AppToastTwoDialogCall  , CancellationView {

    /**
     * The activity fills all three constructor arguments; nothing is built until cancellationClick
     * confirms.
     */
    private val presenter : CancellationPresenter by lazy {
        CancellationPresenter(this,this,this)
    }

    override fun getActivityLayout(): Int = R.layout.activity_set

    override fun setActivityTitle() {

        val content : TextView = findViewById(R.id.title_content)
        content.text = "设置"
        val imageView : ImageView = findViewById(R.id.return_view)
        imageView.setImageResource(R.mipmap.ic_back)

    }

    override fun initActivityData() {

        val appSize : TextView = findViewById(R.id.app_size)
        // The size is computed only once, when the screen opens; after that the label changes only
        // through determineClick.
        appSize.text = DataCleanManager.getTotalCacheSize(this)

    }

    override fun clickListener() {

        val returnView : ImageView = findViewById(R.id.return_view)
        To.viewClick(returnView)?.let {
            it.subscribe {
                finish()
            }
        }

        val outLogin : RelativeLayout = findViewById(R.id.out_login)
        To.viewClick(outLogin)?.let {
            it.subscribe {
                outLoginClick()
            }
        }

        val cacheLayout : RelativeLayout = findViewById(R.id.cache_layout)
        To.viewClick(cacheLayout)?.let {
            it.subscribe {
                cacheLayoutClick()
            }
        }

        val cancellationBtn : RelativeLayout = findViewById(R.id.cancellation_btn)
        To.viewClick(cancellationBtn)?.let {
            it.subscribe {
                cancellationClick()
            }
        }

        val payLayout : RelativeLayout = findViewById(R.id.pay_layout)
        To.viewClick(payLayout)?.let {
            it.subscribe {
                To.intentA(PayPassActivity::class.java)
            }
        }

        val privacyLayout : RelativeLayout = findViewById(R.id.privacy_layout)
        To.viewClick(privacyLayout)?.let {
            it.subscribe {
                To.intentA(PrivacyActivity::class.java)
            }
        }

        val feedbackLayout : RelativeLayout = findViewById(R.id.feedback_layout)
        To.viewClick(feedbackLayout)?.let {
            it.subscribe {
                To.intentA(FeedbackActivity::class.java)
            }
        }

        val agreementLayout : RelativeLayout = findViewById(R.id.agreement_layout)
        To.viewClick(agreementLayout)?.let {
            it.subscribe {
                To.intentA(AgreementActivity::class.java)
            }
        }

        val aboutLayout : RelativeLayout = findViewById(R.id.about_layout)
        To.viewClick(aboutLayout)?.let {
            it.subscribe {
                To.intentA(AboutLayoutActivity::class.java)
            }
        }


    }

    /**
     * The request is sent only from the dialog's confirm button, so declining does nothing.
     */
    private fun cancellationClick(){

        AppTwoDialog().setContent("是否确认注销账号，注销后该用户所属余额等都一并清除")
            .setCall(object : AppTwoDialog.AppToastTwoDialogCall {

                override fun determineClick() {

                    presenter.cancellationClick()
                    
                }

                override fun cancelClick() {

                }

            })
            .show(context)
        
    }

    /**
     * Confirming hands control to To.outLoin; cancelling leaves the session as it is.
     */
    private fun outLoginClick(){

        AppTwoDialog().setContent("是否要退出登录")
            .setCall(object : AppTwoDialog.AppToastTwoDialogCall {

                override fun determineClick() {

                    To.outLoin()

                }

                override fun cancelClick() {

                }

            })
            .show(context)

    }

    private fun cacheLayoutClick(){

        // Passing this routes the confirm button to the activity's determineClick below rather
        // than to an anonymous object.
        AppTwoDialog().setContent("是否清除缓存")
            .setCall(this)
            .show(context)

    }

    // Confirmation of the clear-cache dialog
    override fun determineClick() {

        // The label is set to a fixed string afterwards instead of calling getTotalCacheSize
        // again.
        DataCleanManager.clearAllCache(this)
        val appSize : TextView = findViewById(R.id.app_size)
        appSize.text = "0K"

    }

    /**
     * Declining leaves both the cache and the displayed size unchanged.
     */
    override fun cancelClick() {

    }

    override fun showLoadingDialog() {

        showLoading()

    }

    override fun dismissLoadingDialog() {

        dismissLoading()

    }

}
