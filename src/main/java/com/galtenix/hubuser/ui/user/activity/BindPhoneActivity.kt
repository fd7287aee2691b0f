/*
 * Phone-binding screen. The code button requests a verification code for the trimmed phone with
 * type "2" and, on success, starts a countdown on that button. The set button sends the code and
 * phone to the bind request. On success a dialog shows the result, and dismissing it finishes the
 * activity.
 */
package com.galtenix.hubuser.ui.user.activity

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.login.utils.CodeTime
import com.galtenix.hubuser.ui.user.mvp.presenter.BindPhonePresenter
import com.galtenix.hubuser.ui.user.mvp.view.BindPhoneView
import com.galtenix.hubuser.utils.other.To

import kotlinx.android.synthetic.main.activity_bind_phone.*

class BindPhoneActivity : BaseActivity(), BindPhoneView, AppOneDialog.AppToastDialogCall {
	override fun getActivityLayout(): Int {
		return R.layout.activity_bind_phone
	}

	override fun initActivityData() {
	}

	override fun setActivityTitle() {
		// The title comes from the "str" intent extra; a missing extra leaves it null.
		phone_title.text = str
	}

	override fun clickListener() {
		To.viewClick(return_view).subscribe { finish() }
		To.viewClick(set_btn).subscribe { setBtnClick() }
		To.viewClick(code_btn).subscribe { codeBtnClick() }
	}

	private fun codeBtnClick() {
		presenter.getCodeBody().phone = input_phone.text.toString().trim()
		// The code request and the bind request keep separate bodies, so the phone is copied into
		// each.
		presenter.getCodeBody().type = "2"
		presenter.sendCodeApi()
	}

	private fun setBtnClick() {
		presenter.body.code = input_code.text.toString().trim()
		presenter.body.phone = input_phone.text.toString().trim()
		presenter.setBindPhoneDataApi()
	}

	private val str: String? by lazy {
		intent.getStringExtra("str")
	}

	private val presenter: BindPhonePresenter by lazy {
		BindPhonePresenter(this, this, this)
	}

	override fun onCodeDataRequest() {
		codeTime.codeCountTimer(code_btn)
	}

	override fun onBindPhoneDataRequest() {
		// The phone shown is the one from the last code request, not the one just sent to bind.
		val str = "绑定成功（您的登录手机号为${str}${presenter.getCodeBody().phone}）"
		AppOneDialog().setCall(this).setContent(str).show(context)
	}

	override fun dismissClick() {
		finish()
	}

	override fun showLoadingDialog() {
		showLoading()
	}

	override fun dismissLoadingDialog() {
		dismissLoading()
	}

	private val codeTime = CodeTime()

	override fun onDestroy() {
		super.onDestroy()
		// Releases the countdown started in onCodeDataRequest along with the activity.
		codeTime.onDestroy()
	}

}
