/*
 * Lets the user set a new password using a verification code. Button clicks copy the input fields
 * into the presenter's request bodies and then start the presenter's API calls. The presenter
 * answers through SetPassView: onCodeBtnTime hands code_btn to codeTime, and
 * onSetPasswordDataRequest closes the screen.
 */
package com.galtenix.hubuser.ui.user.activity

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.login.utils.CodeTime
import com.galtenix.hubuser.ui.user.mvp.presenter.SetPassPresenter
import com.galtenix.hubuser.ui.user.mvp.view.SetPassView
import com.galtenix.hubuser.utils.other.To.viewClick
import kotlinx.android.synthetic.main.activity_set_pass.*

class SetPassActivity : BaseActivity(), SetPassView {

    private val codeTime = CodeTime()

    // The title comes from the launching intent's "str" extra and is null when that extra is
    // absent.
    private val titleName : String? by lazy { intent.getStringExtra("str") }

    private val presenter : SetPassPresenter by lazy { SetPassPresenter(this, this, this)}

    override fun getActivityLayout(): Int {
        return R.layout.activity_set_pass
    }

    override fun initActivityData() {
    }

    override fun setActivityTitle() {
        pay_title.text = titleName
    }

    override fun clickListener() {
        viewClick(return_view).subscribe { finish() }
        viewClick(set_btn).subscribe { setBtnClick() }
        viewClick(code_btn).subscribe { codeBtnClick() }
    }

    private fun codeBtnClick() {
        // The phone number is trimmed so surrounding spaces are not sent, and type is always the
        // fixed value "2" on this screen.
        presenter.getCodeBody().phone = input_phone.text.toString().trim()
        presenter.getCodeBody().type = "2"
        presenter.sendCodeApi()
    }

    private fun setBtnClick() {
        // All three fields are written into the same body object before setPasswordDataApi runs.
        // Empty input is passed on as an empty string and is not checked here.
        presenter.getBody().code = input_code.text.toString().trim()
        presenter.getBody().phone = input_phone.text.toString().trim()
        presenter.getBody().newPassword = input_pass.text.toString().trim()
        presenter.setPasswordDataApi()
    }

    override fun onCodeBtnTime() {
        codeTime.codeCountTimer(code_btn)
    }

    override fun onSetPasswordDataRequest() {
        finish()
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // codeTime is told when the screen is destroyed, which ties it to this activity's
        // lifetime.
        codeTime.onDestroy()
    }

}
