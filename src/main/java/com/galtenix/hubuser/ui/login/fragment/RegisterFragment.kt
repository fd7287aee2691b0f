/*
 * Registration screen that sends a phone number, invitation code and SMS code through
 * RegisterPresenter, then opens AddVehicleActivity and closes the host activity on success. It
 * also offers QQ and WeChat sign-in, which the presenters report back through the TencentView and
 * WechatLoginView callbacks. The agreement checkbox gates registration and both third-party
 * logins. The shared CodeTime runs the resend countdown on the code button and is released in
 * onDestroy.
 */
package com.galtenix.hubuser.ui.login.fragment

import com.blankj.utilcode.util.ActivityUtils
import com.mob.MobSDK
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.login.activity.AddVehicleActivity
import com.galtenix.hubuser.ui.login.mvp.presenter.RegisterPresenter
import com.galtenix.hubuser.ui.login.mvp.view.RegisterView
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
import kotlinx.android.synthetic.main.fragment_register.*

class RegisterFragment: BaseFragment(),RegisterView, WechatLoginView, TencentView {
    /**
     * 验证码逻辑
     */
    private val codeTime = CodeTime()
    /**
     * 注册Presenter
     */
    private val presenter: RegisterPresenter by lazy {
        // Created on first access, which happens from a click handler or callback, so mContext is
        // read then rather than when the fragment object is constructed.
        RegisterPresenter(this,this,mContext)
    }
    /**
     * 微信登录
     */
    private val wechatPresenter: WechatLoginPresenter by lazy {
        WechatLoginPresenter(this,this,mContext)
    }
    /**
     * 腾讯登录
     */
    private val tencentPresenter: TencentLoginPresenter by lazy {
        TencentLoginPresenter(this,this,mContext)
    }
    override fun initFragmentData() {

    }

    override fun layoutID(): Int {
        return R.layout.fragment_register
    }

    override fun setLayoutTitle() {
        // The agreement box is cleared here, so the user has to tick it again after this runs.
        re_checkbox.isChecked = false
    }

    override fun setFragmentListener() {
        //获取验证码
        To.viewClick(code_btn).subscribe {
            codeClick()
        }
        //注册按钮
        To.viewClick(register_btn).subscribe {
            registerClick()

        }

        //用户隐私
        To.viewClick(ystk_ag_zc_btn).subscribe {
            To.intentA(PrivacyActivity::class.java)
        }
        //服务协议
        To.viewClick(user_ag_zc_btn).subscribe {
            To.intentA(AgreementActivity::class.java)
        }
        //QQ
        To.viewClick(qq_zc_btn).subscribe {
            if (re_checkbox.isChecked){
                // The user's policy consent is reported to the SDK only once the box is ticked,
                // and before authorization starts.
                MobSDK.submitPolicyGrantResult(true, null)
                tencentPresenter.tencentAuthorization()
            }else{
                To.Tips("请先同意用户协议和隐私政策")
            }
        }
        //微信
        To.viewClick(wx_zc_btn).subscribe {
            if (re_checkbox.isChecked){
                MobSDK.submitPolicyGrantResult(true, null)
                wechatPresenter.weChatLoginAuthorization()
            }else{
                To.Tips("请先同意用户协议和隐私政策")
            }
        }


    }

    /**
     * 注册
     */
    private fun registerClick() {
        if (re_checkbox.isChecked) {
            // Trimmed input is written into the presenter's shared registerBody, which
            // registerDataApi then reads, so these fields must be set before the call.
            presenter.registerBody.phone = input_phone.text.toString().trim()
            presenter.registerBody.invitationCode = invitation_code.text.toString().trim()
            presenter.registerBody.code = input_code.text.toString().trim()
            presenter.registerDataApi()
        }else{
            To.Tips("请先同意用户协议和隐私政策")
        }
    }
    /**
     * 腾讯登录
     */
    override fun tencentLogin(tencentBean: TencentJsonBean) {
        // The result may arrive off the main thread, so it is posted to the UI thread. If the
        // fragment is detached, activity is null and the login is dropped.
        activity?.runOnUiThread {
            tencentPresenter.tencentLogin(tencentBean)
        }
    }
    /**
     * 腾讯登录成功
     */
    override fun onTencentLoginDataRequest() {
        To.intentA(MainActivity::class.java)
        // MainActivity is started first, then every activity is finished, so the user cannot
        // navigate back into the login flow.
        ActivityUtils.finishAllActivities()
    }
    /**
     * 微信登录  从第三方登录
     */
    override fun weChatLogin(jsonBean: WeChatCompleteJsonBean) {
        activity?.runOnUiThread {
            wechatPresenter.weChatLogin(jsonBean)
        }
    }

    /**
     * 微信第三方登录
     * 登录成功
     */
    override fun onWeChatLoginDataRequest() {
        To.intentA(MainActivity::class.java)
        ActivityUtils.finishAllActivities()
    }

    /**
     * 发送验证码
     */
    private fun codeClick() {
        // codeBody is reused between sends, so type and phone are overwritten on every click.
        presenter.codeBody.type = "1"
        presenter.codeBody.phone = input_phone.text.toString().trim()
        presenter.sendCodeApi()
    }

    /**
     * 发送验证码成功
     */
    override fun onCodeDataRequest() {
        // The countdown starts only after the presenter confirms that the code was sent, so a
        // failed send leaves the button usable.
        codeTime.codeCountTimer(code_btn)
    }

    /**
     * 添加车辆
     */
    override fun onRegisterDataRequest() {
        To.intentStr("RegisterFragment",AddVehicleActivity::class.java)
        // The host activity is finished so that Back from vehicle entry does not return to
        // registration.
        activity?.finish()
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown is stopped here so it does not keep updating code_btn after the fragment
        // is destroyed.
        codeTime.onDestroy()
    }
}
