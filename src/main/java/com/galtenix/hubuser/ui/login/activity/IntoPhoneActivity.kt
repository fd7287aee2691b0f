/*
 * Binds a phone number to a pending WeChat or Tencent login. The screen reads the phone and code
 * inputs, passes them to BingPhonePresenter, and reacts to the presenter's callbacks. A code
 * request starts the countdown on the button. A finished bind opens MainActivity and then finishes
 * all activities.
 */
package com.galtenix.hubuser.ui.login.activity

import com.blankj.utilcode.util.ActivityUtils
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.login.mvp.presenter.BingPhonePresenter
import com.galtenix.hubuser.ui.login.mvp.view.BingPhoneView
import com.galtenix.hubuser.ui.login.utils.CodeTime
import com.galtenix.hubuser.ui.main.MainActivity
import com.galtenix.hubuser.ui.mobtech.body.TencentLoginBody
import com.galtenix.hubuser.ui.mobtech.body.WeChatLoginBody
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.other.To.viewClick
import kotlinx.android.synthetic.main.activity_bing_phone.*

class IntoPhoneActivity : BaseActivity(), BingPhoneView {

    private val codeTime = CodeTime()
    private val presenter by lazy { BingPhonePresenter(this, this, this) }
    // Both lazies read the same "bean" extra. The as? cast yields null for whichever body type the
    // extra is not, so the presenter gets the matching body and null for the other.
    private val weChatLoginBody by lazy { intent.getSerializableExtra("bean") as? WeChatLoginBody }
    private val tencentLoginBody by lazy { intent.getSerializableExtra("bean") as? TencentLoginBody }

    override fun getActivityLayout(): Int {
        return R.layout.activity_bing_phone
    }

    override fun setActivityTitle() {
    }

    override fun initActivityData() {
    }

    override fun clickListener() {
        viewClick(return_view).subscribe { finish() }
        viewClick(code_btn).subscribe { codeBtnClick() }
        viewClick(set_btn).subscribe { bingClick() }
    }

    private fun bingClick() {
        val phone = input_phone.text.toString().trim()
        val code = input_code.text.toString().trim()
        presenter.bingPhoneClick(weChatLoginBody, tencentLoginBody, phone, code)
    }

    private fun codeBtnClick() {
        // The phone and type are written into the presenter's codeBody before sendCodeApi is
        // called. The phone is trimmed but not checked here.
        presenter.codeBody.phone = input_phone.text.toString().trim()
        presenter.codeBody.type = "2"
        presenter.sendCodeApi()
    }

    override fun onCodeDataRequest() {
        // Runs when the presenter calls back for the code request, so the countdown starts then
        // rather than on the tap itself.
        codeTime.codeCountTimer(code_btn)
    }

    override fun bangPhoneDataRequest() {
        // Starts MainActivity and then finishes all activities through ActivityUtils, so the login
        // screens do not stay in the back stack.
        To.intentA(MainActivity::class.java)
        ActivityUtils.finishAllActivities()
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

}
