/*
 * Lists the user's followers in a pull-to-refresh list. The activity only starts the load.
 * FansPresenter supplies the FansAdapter and the SwipeRefreshUtils helper through
 * initSwipeRefreshUtils, where the activity attaches them to its views. Loading dialogs are shown
 * and hidden on the presenter's request through the FansView callbacks.
 */
package com.galtenix.hubuser.ui.user.activity

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.home.mvp.bean.UserFansItem
import com.galtenix.hubuser.ui.user.adapter.FansAdapter
import com.galtenix.hubuser.ui.user.mvp.presenter.FansPresenter
import com.galtenix.hubuser.ui.user.mvp.view.FansView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

class FansActivity : BaseActivity(), FansView {

    private val presenter by lazy { FansPresenter(this, this, this) }

    override fun initActivityData() {
        // The list views are not wired here; that happens when initSwipeRefreshUtils is called.
        presenter.getUserFansDataApi()
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.title_content).text = "我的粉丝"
        findViewById<ImageView>(R.id.return_view).setImageResource(R.mipmap.ic_back)
    }

    override fun clickListener() {
        To.viewClick(findViewById<ImageView>(R.id.return_view)).subscribe { finish() }
    }

    override fun getActivityLayout(): Int = R.layout.activity_fans

    override fun showLoadingDialog() = showLoading()

    override fun dismissLoadingDialog() = dismissLoading()

    override fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<UserFansItem>,
        fansAdapter: FansAdapter
    ) {
        findViewById<RecyclerView>(R.id.recycler_view).adapter = fansAdapter
        // Vertical layout manager; without one the RecyclerView lays out no rows.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        swipeRefreshUtils.initSwipeRefreshLayout(findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
    }
}
