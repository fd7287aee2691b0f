/*
 * Shows a user's videos in a two-column grid and keeps their like state current through EventBus.
 * Registration happens in setLayoutTitle and is undone in onDestroy, so an UpLikeEvent reaches the
 * presenter only between those calls. Loading mirrors the post list: the host activity's user id
 * starts the request, and the adapter arrives through the view callback.
 */
package com.galtenix.hubuser.ui.home.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.home.activity.UserDetailsActivity
import com.galtenix.hubuser.ui.home.adapter.UserDetailsVideoAdapter
import com.galtenix.hubuser.ui.home.event.UpLikeEvent
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem
import com.galtenix.hubuser.ui.home.mvp.presenter.UserDetailsVideoPresenter
import com.galtenix.hubuser.ui.home.mvp.view.UserDetailsVideoView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import kotlinx.android.synthetic.main.fragment_user_details_video.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class UserDetailsVideoFragment : BaseFragment(), UserDetailsVideoView {

    private val presenter: UserDetailsVideoPresenter by lazy {
        UserDetailsVideoPresenter(this, this, mContext)
    }

    override fun setFragmentListener() {

    }

    override fun setLayoutTitle() {
        // Paired with the unregister in onDestroy, which keeps the bus from holding a destroyed
        // fragment.
        EventBus.getDefault().register(this)
    }

    override fun initFragmentData() {
        val userId = (activity as UserDetailsActivity).userId_2
        // A null id skips the request, and the grid stays empty.
        userId?.let { presenter.userDetailsVideoDataApi(it) }
    }

    /**
     * With greenrobot's default thread mode, this runs on whichever thread posted the event.
     */
    @Subscribe
    fun getUpLikeEvent(event: UpLikeEvent) {
        presenter.upDataLike(event)
    }

    override fun initUserDetailsVideoRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<HomeFollowItem>,
        userDetailsVideoAdapter: UserDetailsVideoAdapter
    ) {
        recycler_view.layoutManager = GridLayoutManager(mContext, 2)
        recycler_view.adapter = userDetailsVideoAdapter
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun layoutID(): Int {
        return R.layout.fragment_user_details_video
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
