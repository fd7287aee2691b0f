/*
 * Sends free-text feedback. Pressing the submit button passes the contents of the edit box to
 * FeedbackPresenter. The activity implements only BaseView, so the presenter can drive the loading
 * dialog but has no feedback-specific callback here.
 */
package com.galtenix.hubuser.ui.user.activity

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.mvp.presenter.FeedbackPresenter
import com.galtenix.hubuser.utils.other.To

class FeedbackActivity : BaseActivity(), BaseView {

    private val presenter by lazy { FeedbackPresenter(this, this, this) }

    override fun initActivityData() {
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.title_content).text = "意见反馈"
        findViewById<ImageView>(R.id.return_view).setImageResource(R.mipmap.ic_back)
    }

    override fun clickListener() {
        To.viewClick(findViewById<ImageView>(R.id.return_view)).subscribe { finish() }
        To.viewClick(findViewById<TextView>(R.id.feedback_btn)).subscribe { feedbackClick() }
    }

    override fun getActivityLayout(): Int = R.layout.activity_feedback

    override fun showLoadingDialog() = showLoading()

    override fun dismissLoadingDialog() = dismissLoading()

    private fun feedbackClick() {
        // The text is sent untrimmed, unlike the code on the phone-change screen, so surrounding
        // whitespace reaches the presenter as typed.
        presenter.sendFeedbackDataApi(findViewById<EditText>(R.id.edit_content).text.toString())
    }

}
