/*
 * Lists service reviews for the id in the "str" intent extra. When the activity data is
 * initialised, the id is sent to ServiceCommentPresenter. The ServiceCommentView callback then
 * supplies a SwipeRefreshUtils helper and a ServiceCommentAdapter, which are wired to the
 * swipe_refresh layout and a vertical RecyclerView. Showing and hiding the loading dialog is
 * forwarded to BaseActivity, and the return icon finishes the activity.
 */
package com.galtenix.hubuser.ui.shopping.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.shopping.adapter.ServiceCommentAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceCommentItem
import com.galtenix.hubuser.ui.shopping.mvp.presenter.ServiceCommentPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.ServiceCommentView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

//服务评价
class ServiceCommentActivity : BaseActivity(), ServiceCommentView {

    /**
     * Lazy, so the intent is read only when first needed; a missing "str" extra makes the !! in
     * initActivityData throw a NullPointerException.
     */
    private val idStr by lazy { intent.getStringExtra("str") }

    private val presenter: ServiceCommentPresenter by lazy { ServiceCommentPresenter(this, this, this) }

    override fun getActivityLayout() = R.layout.activity_service_comment

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.title_content).text="服务评价"
        findViewById<ImageView>(R.id.return_view).setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        presenter.getServiceCommentDataApi(idStr!!)
    }

    override fun clickListener() {
        // Each click emitted for the return icon closes this screen.
        To.viewClick(findViewById(R.id.return_view))
            .subscribe {
                finish()
            }
    }

    override fun initFansSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<ServiceCommentItem>,
        serviceCommentAdapter: ServiceCommentAdapter,
    ) {
        swipeRefreshUtils.initSwipeRefreshLayout(findViewById(R.id.swipe_refresh))
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = serviceCommentAdapter
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }
}
