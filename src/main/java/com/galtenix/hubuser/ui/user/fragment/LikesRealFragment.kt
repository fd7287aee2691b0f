/*
 * Loads LikesRealItem records via the presenter in initFragmentData and shows them in a
 * swipe-to-refresh list. Its SwipeRefreshUtils and LikesRealAdapter arrive through
 * initSwipeRefreshUtils. Loading-dialog callbacks go straight to BaseFragment, and the title and
 * listener hooks are empty.
 */
package com.galtenix.hubuser.ui.user.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.user.adapter.LikesRealAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.LikesRealItem
import com.galtenix.hubuser.ui.user.mvp.presenter.LikesRealPresenter
import com.galtenix.hubuser.ui.user.mvp.view.LikesRealView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

class LikesRealFragment: BaseFragment(), LikesRealView {

    /**
     * Built lazily on first access, taking the fragment for both of its first two arguments and
     * the mContext current at that time.
     */
    private val presenter: LikesRealPresenter by lazy { LikesRealPresenter(this, this, mContext) }

    override fun layoutID(): Int {
        return R.layout.fragment_likes_real
    }

    override fun setLayoutTitle() {

    }

    override fun setFragmentListener() {

    }

    override fun initFragmentData() {
        presenter.getLikesRealApi()
    }

    override fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<LikesRealItem>, likesRealAdapter: LikesRealAdapter) {
        // view!! throws if the fragment has no view yet, or no longer has one.
        swipeRefreshUtils.initSwipeRefreshLayout(view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = likesRealAdapter
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

}
