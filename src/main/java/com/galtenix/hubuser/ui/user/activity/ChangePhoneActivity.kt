/*
 * Lets the user confirm the currently bound phone number by SMS code before moving on to bind a
 * new one. The number arrives as the "str" intent extra, is shown in the header, and is used both
 * to request a code and to verify it through ChangePhonePresenter, which reports back through the
 * ChangePhoneView callbacks. The countdown helper is released in onDestroy.
 */
package com.galtenix.hubuser.ui.user.activity

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.login.utils.CodeTime
import com.galtenix.hubuser.ui.user.mvp.presenter.ChangePhonePresenter
import com.galtenix.hubuser.ui.user.mvp.view.ChangePhoneView
import com.galtenix.hubuser.utils.other.To

class ChangePhoneActivity : BaseActivity(), ChangePhoneView {

    private val codeTime = CodeTime()
    /**
     * Null if the caller omitted the extra; the code button then throws on phone!!.
     */
    private val phone by lazy { intent.getStringExtra("str") }
    private val presenter by lazy { ChangePhonePresenter(this, this, this) }

    override fun initActivityData() {
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.user_phone).text = "当前绑定手机号：$phone"
    }

    override fun clickListener() {
        To.viewClick(findViewById<ImageView>(R.id.return_view)).subscribe { finish() }
        To.viewClick(findViewById<TextView>(R.id.set_btn)).subscribe { setBtnClick() }
        To.viewClick(findViewById<TextView>(R.id.code_btn)).subscribe { presenter.sendCodeApi(phone!!) }
    }

    private fun setBtnClick() {
        // The presenter checks whatever its body holds, so both code and phone must be set before
        // getChekCodeDataApi is called.
        presenter.body.code = findViewById<EditText>(R.id.input_code).text.toString().trim()
        presenter.body.phone = phone
        presenter.getChekCodeDataApi()
    }

    override fun getActivityLayout(): Int = R.layout.activity_change_phone

    override fun onChekCodeDataRequest() {
        To.intentStr("更换绑定手机号", BindPhoneActivity::class.java)
        finish()
    }

    override fun onCodeBtnTime() {
        // The countdown runs on the same code_btn that requests the code.
        codeTime.codeCountTimer(findViewById<TextView>(R.id.code_btn))
    }

    override fun showLoadingDialog() = showLoading()

    override fun dismissLoadingDialog() = dismissLoading()

    override fun onDestroy() {
        super.onDestroy()
        codeTime.onDestroy()
    }

}
