/*
 * Drives pull-to-refresh and load-more paging for a list adapter. The refresh flag records which
 * kind of request is in flight: onRefresh sets it true and onLoadMoreRequested sets it false, and
 * each then asks the face to fetch data. The caller reports the outcome through setListDataSucceed
 * or setListDataFailed, which read the flag to either replace the adapter's data or append a page.
 */
package com.galtenix.hubuser.utils.other

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 列表下拉刷新 上拉加载通用
 */

class SwipeRefreshUtils<T> (var adapter: BaseQuickAdapter<T, BaseViewHolder>, val face: SwipeRefreshUtilsFace<T>, val pagerSize: Int)
    : SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * 列表刷新控件
     */
    private var refreshLayout: SwipeRefreshLayout? = null

    /**
     * true 刷新 false 加载下一页数据
     */
    private var refresh = true

    /**
     * 回调处理刷新和上拉加载
     */
    interface SwipeRefreshUtilsFace<T> {

        fun onRefresh()

        fun onLoadMore()

        fun setRefreshLayout()

        fun setLoadMoreLayout()
    }

    fun refresh() = refresh

    fun setRefresh(refresh: Boolean) { this.refresh = refresh }

    /* 重新刷新 */
    fun anewRefresh() {
        // Setting isRefreshing in code does not notify the OnRefreshListener, so onRefresh is
        // called here to set the flag and request the reload.
        refreshLayout?.isRefreshing = true
        onRefresh()
    }

    /**
     * 设置列表刷新控件
     */
    fun initSwipeRefreshLayout(refreshLayout: SwipeRefreshLayout) {
        this.refreshLayout = refreshLayout
        this.refreshLayout?.setOnRefreshListener(this)
    }

    /**
     * Routing depends on the most recent request type. Code that fetches without going through
     * onRefresh or onLoadMoreRequested should call setRefresh first.
     */
    fun setListDataSucceed(list: List<T>) {
        if (refresh) { setRefreshLayout(list) }
        else { setLoadMoreLayout(list) }
    }
    fun setListDataFailed() {
        if (refresh) refreshLayout?.isRefreshing = false
        else adapter.loadMoreFail()
    }

    /**
     * 加载下一页 数据为空则结束加载
     */
    private fun setLoadMoreLayout(list: List<T>) {
        // An empty page is treated as the end of the list, so the adapter stops asking for further
        // pages.
        if (list.isEmpty()) adapter.loadMoreEnd()
        else setAddLoadMore(list)
    }

    /**
     * 加载更多数据
     */
    private fun setAddLoadMore(list: List<T>) {
        adapter.addData(list)
        adapter.loadMoreComplete()
        face.setLoadMoreLayout()
    }

    /**
     * 设置刷新数据
     */
    private fun setRefreshLayout(list: List<T>) {
        refreshLayout?.isRefreshing = false
        adapter.setNewData(list)
        face.setRefreshLayout()
        setAdaptersLoadMoreView(list.size)
        adapter.notifyDataSetChanged()
    }

    override fun onRefresh() {
        // The flag is set before the callback so that the response is handled as a replacement of
        // the data.
        refresh = true
        face.onRefresh()
    }

    override fun onLoadMoreRequested() {
        refresh = false
        face.onLoadMore()
    }

    /**
     * 加载更多的界面并监听
     */
    private fun setAdaptersLoadMoreView(size: Int) {
        // 如果数量大于等于每页条数 则显示上拉加载下一页
        if (adapter.loadMoreViewCount <= 0 && size >= pagerSize) {
            // Load-more is attached only once, after a refreshed page holds at least pagerSize
            // items. For example, with pagerSize 10, a refresh returning 8 items leaves it off,
            // while one returning 10 turns it on.
            adapter.setLoadMoreView(CustomLoadMoreView())
            adapter.setOnLoadMoreListener(this)
        }
    }

    /**
     * Removes this object as the listener from both the adapter and the refresh layout.
     */
    fun onDestroy() {
        adapter.setOnLoadMoreListener(null)
        refreshLayout?.setOnRefreshListener(null)
    }
}
