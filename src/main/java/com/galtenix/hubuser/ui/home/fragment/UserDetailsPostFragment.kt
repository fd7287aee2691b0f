/*
 * Shows a user's posts in a vertical list. It takes the user id from the host activity and asks a
 * lazily built presenter to load the posts. The adapter then arrives through the view callback and
 * is attached to the list.
 */
package com.galtenix.hubuser.ui.home.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.home.activity.UserDetailsActivity
import com.galtenix.hubuser.ui.home.adapter.UserDetailsPostAdapter
import com.galtenix.hubuser.ui.home.mvp.bean.UserDetailsPostItem
import com.galtenix.hubuser.ui.home.mvp.presenter.UserDetailsPostPresenter
import com.galtenix.hubuser.ui.home.mvp.view.UserDetailsPostView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import kotlinx.android.synthetic.main.fragment_user_details_post.*

class UserDetailsPostFragment : BaseFragment(), UserDetailsPostView {

    // Built on first access, so mContext is read then, not when the fragment is constructed.
    private val presenter: UserDetailsPostPresenter by lazy {
        UserDetailsPostPresenter(this, this, mContext)
    }

    override fun setFragmentListener() {

    }

    override fun setLayoutTitle() {

    }

    override fun initFragmentData() {
        // The cast fails if any other activity hosts this fragment, and a null id skips the
        // request.
        val userId = (activity as UserDetailsActivity).userId_2
        userId?.let { presenter.userDetailsPostDataApi(it) }
    }

    override fun initFansSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<UserDetailsPostItem>,
        userDetailsPostAdapter: UserDetailsPostAdapter
    ) {
        recycler_view.layoutManager = LinearLayoutManager(mContext)
        recycler_view.adapter = userDetailsPostAdapter
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun layoutID(): Int {
        return R.layout.fragment_user_details_post
    }

}
