/*
 * Shows a report form for the item whose id is the first entry of the "list" intent extra. On
 * submit, the activity fills the presenter's shared request body and starts the request. When the
 * presenter reports success, a one-button dialog appears, and confirming it closes the screen.
 */
package com.galtenix.hubuser.ui.forum.activity

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.forum.mvp.presnter.ReportPresenter
import com.galtenix.hubuser.ui.forum.mvp.view.ReportView
import com.galtenix.hubuser.utils.other.To
import kotlinx.android.synthetic.main.activity_report.*

class ReportActivity: BaseActivity()
                        ,ReportView
                        ,AppOneDialog.AppToastDialogCall{

    private val dataList by lazy { intent.getStringArrayListExtra("list") }
    private val presenter by lazy { ReportPresenter(this,this,this) }

    override fun getActivityLayout(): Int {
        return R.layout.activity_report
    }

    override fun setActivityTitle() {
        title_content.text = "举报"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    // Nothing is loaded on start; the screen only sends data on submit.
    override fun initActivityData() {

    }

    override fun clickListener() {
        To.viewClick(return_view)
                .subscribe {
                    finish()
                }
        To.viewClick(submit_btn)
                .subscribe {
                    submitBtnClick()
                }
    }

    private fun submitBtnClick() {
        // The presenter's body is overwritten right before each submit, so the latest id and
        // trimmed text are sent. The !! on dataList requires the extra to be present.
        presenter.body.id = dataList!![0]
        presenter.body.content = content_input.text.toString().trim()
        presenter.data.logicRequest(presenter.body)
    }
    //举报返回的结果
    override fun onReportDataRequest() {
        // This activity is the dialog callback, so confirming the dialog calls dismissClick, which
        // finishes the screen.
        AppOneDialog()
                .setContent("已提交")
                .setCall(this)
                .show(context)
    }

    //显示加载动画
    override fun showLoadingDialog() {
        showLoading()
    }
    //隐藏加载动画
    override fun dismissLoadingDialog() {
        dismissLoading()
    }
    //点击弹窗的确认按钮执行的方法
    override fun dismissClick() {
        finish()
    }
}
