/*
 * Shows every circle in two four-column grids, with the data supplied by AllCirclePresenter. The
 * first entry of the caller's intent list sets the presenter's type before the layout is set up.
 * The presenter then reports success or failure, which switches between the content layout and the
 * error layout. Both the error layout's retry and any CircleEvent rerun the same API call. The
 * loading callbacks are empty, so no spinner shows while data loads.
 */
package com.galtenix.hubuser.ui.forum.activity

import androidx.recyclerview.widget.GridLayoutManager

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.forum.adapter.AllCircleAdapter
import com.galtenix.hubuser.ui.forum.event.CircleEvent
import com.galtenix.hubuser.ui.forum.mvp.presnter.AllCirclePresenter
import com.galtenix.hubuser.ui.forum.mvp.view.AllCircleView
import com.galtenix.hubuser.utils.other.To

import kotlinx.android.synthetic.main.activity_all_circle.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 全部圈子
 */
class AllCircleActivity : BaseActivity(), AllCircleView, To.RetryCallBack {

    override fun getActivityLayout() = R.layout.activity_all_circle

    /**
     * Read lazily on first use in initActivityData. The `!!` there throws if the "list" extra is
     * missing, and an empty list fails at index 0.
     */
    private val dataType by lazy { intent.getStringArrayListExtra("list") }

    private val allCirclePresenter by lazy { AllCirclePresenter(this, this, this) }

    override fun showLoadingDialog() {

    }

    override fun dismissLoadingDialog() {

    }

    override fun setActivityTitle() {
        // Must be balanced by the unregister in onDestroy, because EventBus throws if the same
        // instance registers twice.
        EventBus.getDefault().register(this)
        title_content.text = "全部圈子"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        // Sets the type first, so the presenter has it before initDataLayout runs.
        allCirclePresenter.initType(dataType!![0])
        allCirclePresenter.initDataLayout()
    }

    override fun clickListener() {
        To.viewClick(return_view).subscribe { finish() }
    }

    override fun onAllCircleDataRequest() {
        To.showApiSucceedLayout(content_layout, errorLayout)
    }

    override fun onAllCircleDataError() {
        To.showApiErrorLayout(content_layout, errorLayout, this)
    }

    override fun initAdapter(intoCircleAdapter: AllCircleAdapter, allCircleAdapter: AllCircleAdapter) {
        // top_recycler_view gets intoCircleAdapter and recycler_view gets allCircleAdapter, each
        // with four columns.
        top_recycler_view.layoutManager = GridLayoutManager(context, 4)
        top_recycler_view.adapter = intoCircleAdapter

        recycler_view.layoutManager = GridLayoutManager(context, 4)
        recycler_view.adapter = allCircleAdapter
    }

    override fun retryApiClick() {
        allCirclePresenter.getAllCircleDataApi()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getCircleEvent(event: CircleEvent) {
        // Refetches from the API instead of patching the list, so any CircleEvent triggers a full
        // reload.
        allCirclePresenter.getAllCircleDataApi()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
