/*
 * Shows the forum circle screen: a horizontal strip of circles on top and a swipe-refreshable post
 * list below, both started through CirclePresenter. The CircleView callbacks in this fragment
 * receive the adapters and attach them to their RecyclerViews, and they also show or hide loading.
 * EventBus is registered in setLayoutTitle and unregistered in onDestroy. In between, post-detail,
 * circle and add-circle events each make the presenter refresh. Two buttons open the add-post
 * screen and the all-circles screen.
 */
package com.galtenix.hubuser.ui.forum.fragment

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.forum.activity.AddPostActivity
import com.galtenix.hubuser.ui.forum.activity.AllCircleActivity
import com.galtenix.hubuser.ui.forum.adapter.CircleAdapter
import com.galtenix.hubuser.ui.forum.adapter.CircleTopAdapter
import com.galtenix.hubuser.ui.forum.event.AddCircleEvent
import com.galtenix.hubuser.ui.forum.event.CircleEvent
import com.galtenix.hubuser.ui.forum.event.PostDetailsEvent
import com.galtenix.hubuser.ui.forum.mvp.presnter.CirclePresenter
import com.galtenix.hubuser.ui.forum.mvp.view.CircleView
import com.galtenix.hubuser.ui.home.mvp.bean.CircleItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 圈子fragment
 */
class CircleFragment : BaseFragment(), CircleView {

    /**
     * Created on first use, once mContext is available; this fragment fills both of the first two
     * constructor arguments.
     */
    private val circlePresenter by lazy {
        CirclePresenter(
            this,
            this,
            mContext
        )
    }

    override fun layoutID(): Int {
        return R.layout.fragment_circle
    }

    /**
     * Registration sits in this hook, so events reach the fragment from here until onDestroy
     * unregisters it.
     */
    override fun setLayoutTitle() {
        //注册eventBus
        EventBus.getDefault().register(this)
    }

    /**
     * Both calls go through the presenter, which reaches the views through the callbacks below, so
     * the layout must already be inflated.
     */
    override fun initFragmentData() {
        //初始化圈子数据
        circlePresenter.initCircleDataApi()
        //初始化圈子top
        circlePresenter.initCircleTopAdapter()
    }

    override fun setFragmentListener() {
        // requireView throws unless the fragment's view exists, so listeners can only be set after
        // the layout is inflated.
        To.viewClick(requireView().findViewById<TextView>(R.id.add_post_btn)).subscribe {
            To.intentA(AddPostActivity::class.java)
        }
        To.viewClick(requireView().findViewById<TextView>(R.id.all_btn)).subscribe {
            // A one-element list holding the string "CircleFragment" is passed along with the
            // AllCircleActivity class.
            To.intentArrayList(arrayListOf("CircleFragment"),AllCircleActivity::class.java)
        }
    }

    //帖子列表adapter
    override fun initAdapterSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<CircleItem>,
        circleAdapter: CircleAdapter
    ) {
        // The swipe helper is bound to content_layout rather than to the RecyclerView, and the
        // vertical LinearLayoutManager is set before the adapter.
        swipeRefreshUtils.initSwipeRefreshLayout(requireView().findViewById(R.id.content_layout))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = circleAdapter
    }

    //圈子top水平布局
    override fun initCircleTopAdapter(circleAdapter: CircleTopAdapter) {
        // false keeps the horizontal strip in normal order, from start to end rather than
        // reversed.
        requireView().findViewById<RecyclerView>(R.id.top_recycler_view).layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.top_recycler_view).adapter = circleAdapter
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    /**
     * Delivered on the main thread, so the refresh can touch views; the event's contents are not
     * read, and any post-detail event reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun getPostDetailsEvent(event: PostDetailsEvent) {
        circlePresenter.onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun getCircleEvent(event: CircleEvent) {
        // A circle event reloads the same way, ignoring what the event carries.
        circlePresenter.onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun getAddCircleEvent(event: AddCircleEvent) {
        // Adding a circle also triggers a full presenter refresh.
        circlePresenter.onRefresh()
    }

    /**
     * Pairs with the register in setLayoutTitle; without it EventBus would keep a reference to
     * this fragment after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        //解绑eventBus
        EventBus.getDefault().unregister(this)
    }
}
