/*
 * Runs a login screen that offers phone-plus-code login and Tencent or WeChat authorization, each
 * delegated to its own presenter. The presenters get this fragment as their view and call back
 * into it: onCodeBtnTime after a code request, tencentLogin or weChatLogin when authorization data
 * arrives, and onLoginDataRequest once login succeeds. Phone, Tencent and WeChat login all need
 * the agreement checkbox to be ticked first, and each reports consent to MobSDK before it goes on.
 * Every successful path ends in the same navigation to MainActivity. The countdown helper lives as
 * long as the fragment and is released in onDestroy.
 */
package com.galtenix.hubuser.ui.login.fragment

import android.annotation.SuppressLint
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.mob.MobSDK
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.login.mvp.presenter.LoginPresenter
import com.galtenix.hubuser.ui.login.mvp.view.LoginView
import com.galtenix.hubuser.ui.login.utils.CodeTime
import com.galtenix.hubuser.ui.main.MainActivity
import com.galtenix.hubuser.ui.mobtech.bean.TencentJsonBean
import com.galtenix.hubuser.ui.mobtech.bean.WeChatCompleteJsonBean
import com.galtenix.hubuser.ui.mobtech.presenter.TencentLoginPresenter
import com.galtenix.hubuser.ui.mobtech.presenter.WechatLoginPresenter
import com.galtenix.hubuser.ui.mobtech.view.TencentView
import com.galtenix.hubuser.ui.mobtech.view.WechatLoginView
import com.galtenix.hubuser.ui.user.activity.AgreementActivity
import com.galtenix.hubuser.ui.user.activity.PrivacyActivity
import com.galtenix.hubuser.utils.other.To

class LoginFragment : BaseFragment(),LoginView,WechatLoginView,TencentView {

    /**
     * Clears the agreement checkbox so the user must tick it again each time this runs;
     * requireView throws if the view does not exist yet.
     */
    override fun setLayoutTitle(){
        val checkbox = requireView().findViewById(R.id.checkbox) as CheckBox
        checkbox.isChecked = false
    }

    override fun initFragmentData(){

    }

    private val codeTime = CodeTime()
    /**
     * The three presenters are built lazily on first use, so mContext is read then rather than
     * when the fragment object is constructed.
     */
    private val presenter by lazy { LoginPresenter(this, this, mContext)}
    private val wechatPresenter by lazy { WechatLoginPresenter(this, this, mContext) }
    private val tencentPresenter by lazy { TencentLoginPresenter(this, this, mContext) }

    override fun layoutID() = R.layout.fragment_login

    /**
     * The subscriptions from each subscribe call are not kept, which is why the CheckResult lint
     * warning is suppressed.
     */
    @SuppressLint("CheckResult")
    override fun setFragmentListener() {
        To.viewClick(requireView().findViewById<TextView>(R.id.code_btn)).subscribe { sendCodeClick() }
        To.viewClick(requireView().findViewById<TextView>(R.id.login_btn)).subscribe { loginClick() }
        To.viewClick(requireView().findViewById<TextView>(R.id.ystk_ag_btn)).subscribe { To.intentA(PrivacyActivity::class.java) }
        To.viewClick(requireView().findViewById<TextView>(R.id.user_ag_btn)).subscribe { To.intentA(AgreementActivity::class.java) }

        // The checkbox is read again on every click, so its current state decides whether
        // authorization starts or the "agree to the user agreement and privacy policy first" tip
        // is shown.
        To.viewClick(requireView().findViewById<ImageView>(R.id.qq_btn)).subscribe {
            val checkbox = requireView().findViewById(R.id.checkbox) as CheckBox
            if (checkbox.isChecked){
                // Consent is reported to MobSDK before the presenter starts authorization.
                MobSDK.submitPolicyGrantResult(true, null)
                tencentPresenter.tencentAuthorization()
            }else{
                To.Tips("请先同意用户协议和隐私政策")
            }
        }

        To.viewClick(requireView().findViewById<ImageView>(R.id.wx_btn)).subscribe {
            val checkbox = requireView().findViewById(R.id.checkbox) as CheckBox
            if (checkbox.isChecked){
                MobSDK.submitPolicyGrantResult(true, null)
                wechatPresenter.weChatLoginAuthorization()
            }else{
                To.Tips("请先同意用户协议和隐私政策")
            }
        }
    }


    /**
     * The presenter's login call is posted to the UI thread; if the fragment is no longer
     * attached, activity is null and the call is dropped.
     */
    override fun tencentLogin(tencentBean: TencentJsonBean) {
        activity?.runOnUiThread { tencentPresenter.tencentLogin(tencentBean) }
    }

    override fun onTencentLoginDataRequest() {
        onLoginDataRequest()
    }

    override fun weChatLogin(jsonBean: WeChatCompleteJsonBean) {
        activity?.runOnUiThread { wechatPresenter.weChatLogin(jsonBean) }
    }

    override fun onWeChatLoginDataRequest() {
        onLoginDataRequest()
    }

    /**
     * Phone and code are trimmed and written into the presenter's loginBody before loginApi runs;
     * this method checks only the checkbox and leaves the values themselves unchecked.
     */
    private fun loginClick() {
        val checkbox = requireView().findViewById(R.id.checkbox) as CheckBox
        if (checkbox.isChecked){
            MobSDK.submitPolicyGrantResult(true, null)
            presenter.loginBody.phone = requireView().findViewById<EditText>(R.id.input_phone).text.toString().trim()
            presenter.loginBody.code = requireView().findViewById<EditText>(R.id.input_code).text.toString().trim()
            presenter.loginApi()
        }else{
            To.Tips("请先同意用户协议和隐私政策")
        }
    }

    /**
     * Unlike login, requesting a code does not need the agreement checkbox.
     */
    private fun sendCodeClick() {
        presenter.codeBody.phone = requireView().findViewById<EditText>(R.id.input_phone).text.toString().trim()
        presenter.codeBody.type = "0"
        presenter.sendCodeApi()
    }

    override fun onCodeBtnTime() {
        val  textView : TextView = requireView().findViewById<TextView>(R.id.code_btn)
        codeTime.codeCountTimer(textView)
    }

    /**
     * MainActivity is started before ActivityUtils finishes the activities it tracks, so control
     * moves to the main screen instead of staying on the login screen.
     */
    override fun onLoginDataRequest() {
        To.intentA(MainActivity::class.java)
        ActivityUtils.finishAllActivities()
    }


    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown along with the fragment.
        codeTime.onDestroy()
    }


}
