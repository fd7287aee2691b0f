/*
 * Shows one filtered, swipe-refreshable post list. The secondary constructor stores dataType and
 * circleId in the arguments, and initFragmentData passes them to PostListPresenter. The
 * PostListView callbacks attach the swipe helper and CircleAdapter they receive and toggle
 * loading. EventBus is registered in setLayoutTitle and unregistered in onDestroy, and in between
 * each PostDetailsEvent triggers a refresh.
 */
package com.galtenix.hubuser.ui.forum.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.forum.adapter.CircleAdapter
import com.galtenix.hubuser.ui.forum.event.PostDetailsEvent
import com.galtenix.hubuser.ui.home.mvp.bean.CircleItem
import com.galtenix.hubuser.ui.home.mvp.presenter.PostListPresenter
import com.galtenix.hubuser.ui.home.mvp.view.PostListView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 帖子列表fragment
 */
class PostListFragment() : BaseFragment(), PostListView {

    /**
     * Callers use this constructor; the no-argument one exists for re-creation and sets no
     * arguments itself.
     */
    constructor(
        dataType: String,  //筛选条件
        circleId: String
    ) : this() {
        arguments = Bundle().apply { putString("dataType", dataType); putString("circleId", circleId) }
    }

    // Kept in the arguments, so that a fragment the system re-creates still has them.
    val dataType by lazy { requireArguments().getString("dataType")!! }
    /**
     * Precondition for both values: requireArguments throws when no arguments are set, and !!
     * throws when a key is absent, so the first read in initFragmentData fails without them.
     */
    val circleId by lazy { requireArguments().getString("circleId")!! }

    //逻辑操作类调用
    private val postListPresenter by lazy {
        // context is passed by name; this fragment fills the first two positions.
        PostListPresenter(
            this,
            this,
            context = mContext
        )
    }

    override fun layoutID(): Int {
        return R.layout.fragment_circle_list
    }

    override fun setLayoutTitle() {
        //注册eventBus
        EventBus.getDefault().register(this)
    }

    /**
     * dataType and circleId come from the arguments and are passed unchanged as the list filter.
     */
    override fun initFragmentData() {
        //请求，并且初始化数据
        postListPresenter.getPostListApi(dataType, circleId)
    }

    override fun setFragmentListener() {


    }

    //帖子列表adapter
    override fun initAdapterSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<CircleItem>,
        circleAdapter: CircleAdapter
    ) {
        // This layout's swipe container is swipe_refreshLayout, not the content_layout used by the
        // circle screen.
        swipeRefreshUtils.initSwipeRefreshLayout(requireView().findViewById(R.id.swipe_refreshLayout))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = circleAdapter
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    /**
     * Runs on the main thread; any post-detail event triggers the presenter's refresh, whatever
     * the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun getPostDetailsEvent(event: PostDetailsEvent) {
        postListPresenter.onRefresh()
    }

    /**
     * Matches the register in setLayoutTitle, so no events arrive after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        //解绑eventBus
        EventBus.getDefault().unregister(this)
    }

}
