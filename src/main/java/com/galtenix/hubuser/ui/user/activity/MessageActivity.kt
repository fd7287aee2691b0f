/*
 * Shows a tabbed message screen whose tabs and fragments come from MessageTab. MessageTab is built
 * with this activity as its MessageTabCall. setOnMainTab receives the fragment list and the
 * tab-entry list and binds them to common_tab, with content_layout as the fragment container. An
 * optional "str" intent extra chooses the starting tab once the fragment list is initialised.
 */
package com.galtenix.hubuser.ui.user.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.user.mvp.bean.MessageBannerBean
import com.galtenix.hubuser.ui.user.mvp.presenter.MessagePresenter
import com.galtenix.hubuser.ui.user.mvp.view.MessageView
import com.galtenix.hubuser.ui.user.utils.MessageTab
import com.galtenix.hubuser.utils.other.To

class MessageActivity : BaseActivity(), MessageTab.MessageTabCall, OnTabSelectListener, MessageView {
    private val messageTab: MessageTab = MessageTab(this)
    /**
     * Read from the launching intent once, on first use. Null leaves the tab layout on its default
     * tab, while a non-numeric value makes toInt throw NumberFormatException.
     */
    private val index: String? by lazy { intent.getStringExtra("str") }
    private val presenter: MessagePresenter by lazy {
        MessagePresenter(this, this, this)
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.title_content).text = "消息中心"
        findViewById<ImageView>(R.id.return_view).setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        // Runs before currentTab is set so that the index points at tabs supplied through
        // setOnMainTab; for example "1" selects the second tab.
        messageTab.initFragmentList()
        index?.let { findViewById<CommonTabLayout>(R.id.common_tab).currentTab = it.toInt() }
    }

    override fun clickListener() {
        To.viewClick(findViewById(R.id.return_view)).subscribe {
            finish()
        }
    }

    override fun onMessageBannerData(data: MessageBannerBean) {
    }

    override fun onMessageBannerDataError() {
    }

    override fun onTabSelect(position: Int) {
    }

    override fun onTabReselect(position: Int) {
    }

    override fun setOnMainTab(tabList: ArrayList<Fragment>, tabEntityList: ArrayList<CustomTabEntity>) {
        // setTabData is given the fragment list and the content_layout container, so the tab
        // layout swaps fragments itself when a tab is selected, and onTabSelect adds nothing.
        findViewById<CommonTabLayout>(R.id.common_tab).setTabData(tabEntityList,
            this,
            R.id.content_layout,
            tabList);

        findViewById<CommonTabLayout>(R.id.common_tab).setOnTabSelectListener(this)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun getActivityLayout() = R.layout.activity_message
}
