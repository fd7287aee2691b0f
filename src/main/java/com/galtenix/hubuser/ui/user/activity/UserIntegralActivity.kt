/*
 * Shows the user's points. initActivityData asks the presenter to load them, and the presenter
 * calls back with the total as text and with an adapter for the records list. The right-hand title
 * icon opens a dialog with text held by the presenter, but only once that text exists.
 */
package com.galtenix.hubuser.ui.user.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.user.adapter.RecordIntegralAdapter
import com.galtenix.hubuser.ui.user.dialog.IntegralToastDialog
import com.galtenix.hubuser.ui.user.mvp.bean.RecordIntegral
import com.galtenix.hubuser.ui.user.mvp.presenter.UserIntegralPresenter
import com.galtenix.hubuser.ui.user.mvp.view.UserIntegralView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To.viewClick
import kotlinx.android.synthetic.main.activity_user_integral.*

class UserIntegralActivity : BaseActivity(), UserIntegralView {

    // Created lazily, on first use in initActivityData, with the activity passed for all three
    // arguments.
    private val presenter : UserIntegralPresenter by lazy {
        UserIntegralPresenter(this , this , this)
    }
    private val integralToastDialog = IntegralToastDialog()
    override fun getActivityLayout(): Int = R.layout.activity_user_integral

    override fun setActivityTitle() {
        title_content.text = "我的积分"
        right_img.setImageResource(R.mipmap.ic_qbtw)
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        presenter.getUserIntegralDataApi()
    }

    override fun clickListener() {
        viewClick(return_view).subscribe { finish() }
        viewClick(right_img).subscribe { rightClick() }
    }

    private fun rightClick() {
        val integralContent = presenter.getIntegralContent()
        // A null value means there is nothing to show, so the tap does nothing. The same dialog
        // instance is reused and given fresh content on each tap.
        if ( integralContent != null ) {
            integralToastDialog.setContent(integralContent)
            integralToastDialog.show(context)
        }
    }

    // Called by the presenter once it has built the adapter. It attaches that adapter to the list
    // and lays the records out in a vertical list.
    override fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<RecordIntegral>,
        recordIntegralAdapter: RecordIntegralAdapter
    ) {
        recycler_view.adapter = recordIntegralAdapter
        recycler_view.layoutManager = LinearLayoutManager(this)
    }

    // The parameter is already formatted text, so it is shown as it is, without conversion.
    override fun setUserIntegralDataInfo(toString: String) {
        altogether_balance.text = toString
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }
}
