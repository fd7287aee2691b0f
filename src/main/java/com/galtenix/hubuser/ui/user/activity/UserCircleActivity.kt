/*
 * Shows the user's own circles in a pull-to-refresh list. initActivityData starts the first load
 * through the presenter, and initSwipeRefreshUtils attaches a supplied SwipeRefreshUtils and
 * adapter to the views. The activity registers with the default EventBus in setActivityTitle and
 * unregisters in onDestroy. While it is registered, each DissolutionEvent makes the presenter
 * refresh the list.
 */
package com.galtenix.hubuser.ui.user.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.forum.activity.AddCircleActivity
import com.galtenix.hubuser.ui.user.adapter.UserCircleAdapter
import com.galtenix.hubuser.ui.user.event.DissolutionEvent
import com.galtenix.hubuser.ui.user.mvp.bean.MyCircleRecord
import com.galtenix.hubuser.ui.user.mvp.presenter.UserCirclePresenter
import com.galtenix.hubuser.ui.user.mvp.view.UserCircleView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.other.To.viewClick
import kotlinx.android.synthetic.main.activity_user_circle.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description 我的圈子
 */
class UserCircleActivity : BaseActivity(), UserCircleView {

    private val presenter : UserCirclePresenter by lazy { UserCirclePresenter(this, this, this) }

    /**
     * Registration is done here, so setActivityTitle must run only once per instance, because
     * EventBus throws when the same subscriber registers twice.
     */
    override fun setActivityTitle() {
        // 注册 EventBus
        EventBus.getDefault().register(this)
        title_content.text = "我的圈子"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_user_circle
    }

    override fun initActivityData() {
        presenter.getMyCircleDataApi()
    }

    /**
     * 订阅数据
     * 解散圈子时回调刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getDissolutionEvent(event: DissolutionEvent) {
        // ThreadMode.MAIN makes this run on the main thread even when the event is posted from a
        // background thread, so the refresh may safely update views.
        presenter.onRefresh()
    }

    override fun clickListener() {
        viewClick(return_view).subscribe { finish() }
        // Nothing in this activity reloads the list when the creation screen returns. Within this
        // class, only a DissolutionEvent triggers a refresh after the first load.
        viewClick(add_btn).subscribe { To.intentA(AddCircleActivity::class.java) }
    }

    override fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<MyCircleRecord>,
        userCircleAdapter: UserCircleAdapter
    ) {
        // The swipe layout is handed to swipeRefreshUtils to set up. The adapter is then attached
        // with a vertical LinearLayoutManager, so the records show as a single scrolling list.
        swipe_refresh.apply { swipeRefreshUtils.initSwipeRefreshLayout(this) }
        recycler_view.apply {
            adapter = userCircleAdapter
            layoutManager = LinearLayoutManager(this@UserCircleActivity)
        }
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun onDestroy() {
        // After super.onDestroy, unregistering stops DissolutionEvent delivery to the destroyed
        // activity.
        super.onDestroy()
        // 反注册 EventBus
        EventBus.getDefault().unregister(this)
    }

}
