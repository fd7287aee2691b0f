/*
 * Shows a list screen for the id passed in the "str" intent extra: it asks SecondPresenter for
 * that id's data, then receives a SwipeRefreshUtils helper and a SecondAdapter through the
 * SecondView callback and binds them to the layout's refresh layout and RecyclerView. Requests to
 * show or hide the loading dialog go to the BaseActivity helpers, and the back icon closes the
 * screen.
 */
package com.galtenix.hubuser.ui.shopping.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.shopping.adapter.SecondAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.SecondItem
import com.galtenix.hubuser.ui.shopping.mvp.presenter.SecondPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.SecondView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

class SecondActivity : BaseActivity(), SecondView {

    /**
     * Read lazily on first use; the "str" extra must be present, because initActivityData
     * dereferences it with !!.
     */
    private val id by lazy { intent.getStringExtra("str") }

    private val presenter: SecondPresenter by lazy { SecondPresenter(this, this, this) }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.title_content).text="秒杀商品"
        findViewById<ImageView>(R.id.return_view).setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        presenter.getSecondDataApi(id!!)
    }

    override fun clickListener() {
        To.viewClick(findViewById(R.id.return_view))
            .subscribe {
                finish()
            }
    }

    override fun getActivityLayout() = R.layout.activity_second

    override fun initFansSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<SecondItem>,
        secondAdapter: SecondAdapter,
    ) {
        // The refresh helper is attached to swipe_refresh, and the list gets a vertical
        // LinearLayoutManager, which is its default orientation.
        swipeRefreshUtils.initSwipeRefreshLayout(findViewById(R.id.swipe_refresh))
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = secondAdapter
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }
}
