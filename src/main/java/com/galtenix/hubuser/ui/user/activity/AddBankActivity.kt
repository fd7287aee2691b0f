/*
 * Screen for adding a bank card: a save click copies the name, card number and bank name inputs
 * into the presenter's request body and asks the presenter to send it. The presenter shows and
 * hides the loading dialog through the AddBankView callbacks.
 */
package com.galtenix.hubuser.ui.user.activity

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.user.mvp.presenter.AddBankPresenter
import com.galtenix.hubuser.ui.user.mvp.view.AddBankView
import com.galtenix.hubuser.utils.other.To

/**
 * 类描述:     添加银行卡
 *
 */
class AddBankActivity : BaseActivity(), AddBankView{

    /**
     * 创建Presenter对象
     */
    private val presenter: AddBankPresenter by lazy{
        // Created lazily on first use, which here is the first save click; the activity is passed
        // for all three constructor arguments.
        AddBankPresenter(this,this,this)
    }

    /**
     * 创建布局
     */
    override fun getActivityLayout(): Int {
        return R.layout.activity_add_bank
    }

    override fun setActivityTitle() {
        (findViewById(R.id.title_content) as TextView).text = "添加银行卡"
        (findViewById(R.id.return_view) as ImageView).setImageResource(R.mipmap.ic_back)
    }

    /**
     * 初始化数据
     */
    override fun initActivityData() {

    }

    override fun clickListener() {
        To.viewClick(findViewById(R.id.save_btn)).subscribe { saveBtnClick() }
        To.viewClick(findViewById(R.id.return_view)).subscribe { finish() }
    }

    /**
     * Inputs are read at click time and written as plain strings, so empty fields are sent as
     * empty strings; no validation happens in this method.
     */
    private fun saveBtnClick(){
        //Api参数
        val body = presenter.getBody()
        body.userName = (findViewById(R.id.input_name) as EditText).text.toString()
        body.bankNum = (findViewById(R.id.input_code) as EditText).text.toString()
        body.bankName = (findViewById(R.id.input_bank) as EditText).text.toString()

        //api请求
        presenter.addBankDataApi()
    }

    /**
     * Maps the presenter's loading callbacks onto BaseActivity's helpers.
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

}
