/*
 * Shows the circles the user follows as a paged list, where each row can be unfollowed or tapped
 * to open CircleDetailsActivity. Paging shares one FollowCircleListBody. The first load and
 * refresh set page 1, the SwipeRefreshUtils layout callbacks advance it, and load-more sends it
 * unchanged, with replies handed to swipeRefreshUtils. An unfollow records the row position in
 * index, and the success reply removes that row from the adapter.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.forum.activity.CircleDetailsActivity
import com.galtenix.hubuser.ui.forum.mvp.bean.CancelFollowCircleBean
import com.galtenix.hubuser.ui.forum.mvp.body.CancelFollowCircleBody
import com.galtenix.hubuser.ui.forum.mvp.data.CancelFollowCircleData
import com.galtenix.hubuser.ui.user.adapter.FollowCircleAdapter
import com.galtenix.hubuser.ui.user.empty.UserEmpty
import com.galtenix.hubuser.ui.user.mvp.bean.FollowCircleListBean
import com.galtenix.hubuser.ui.user.mvp.bean.FollowCircleListRecord
import com.galtenix.hubuser.ui.user.mvp.body.FollowCircleListBody
import com.galtenix.hubuser.ui.user.mvp.data.FollowCircleListData
import com.galtenix.hubuser.ui.user.mvp.view.FollowCircleView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class FollowCirclePresenter(
    owner: LifecycleOwner,
    val view: FollowCircleView,
    val context: Context,
) : BasePresenter(owner, view, context), FollowCircleListData.FollowCircleListDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<FollowCircleListRecord>, BaseQuickAdapter.OnItemClickListener, FollowCircleAdapter.FollowCircleAdapterCall, CancelFollowCircleData.CancelFollowCircleDataCall {

    private val followCircleListBody = FollowCircleListBody()
    private val followCircleListData = FollowCircleListData(this)

    /**
     * Row clicks and unfollow clicks reach this presenter only after this runs, because the
     * listeners are set only here. It then requests page 1 and gives the view the refresh helper
     * and adapter.
     */
    fun getFollowCircleListDataApi() {
        followCircleAdapter.setOnItemClickListener(this)
        followCircleAdapter.setFollowCircleAdapterCall(this)
        followCircleListBody.pagination.current = 1
        followCircleListData.logicRequest(followCircleListBody)
        view.initSwipeRefreshUtils(swipeRefreshUtils, followCircleAdapter)
    }

    override fun onFollowCircleListDataRequest(data: FollowCircleListBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
        // The empty placeholder is set after each successful reply, not when the adapter is
        // created.
        followCircleAdapter.setEmptyView(UserEmpty(context, "没有关注的圈子"))
    }

    override fun onFollowCircleListDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    private val followCircleAdapter = FollowCircleAdapter(null)
    /**
     * Declared after followCircleAdapter because its initializer reads that field and property
     * initializers run in order. The adapter, this presenter as callback and 20 are passed to
     * SwipeRefreshUtils.
     */
    private val swipeRefreshUtils =
        SwipeRefreshUtils(
            followCircleAdapter,
            this,
            20
        )

    override fun onRefresh() {
        followCircleListBody.pagination.current = 1
        followCircleListData.logicRequest(followCircleListBody)
    }

    override fun onLoadMore() {
        followCircleListData.logicRequest(followCircleListBody)
    }

    override fun setRefreshLayout() {
        followCircleListBody.pagination.current++
    }

    override fun setLoadMoreLayout() {
        // Bumps the shared counter so the next onLoadMore asks for the following page. With
        // current at 1, this makes it 2 before that request.
        followCircleListBody.pagination.current++
    }

    private val cancelFollowCircleBody = CancelFollowCircleBody()
    private val cancelFollowCircleData = CancelFollowCircleData(this)
    // Position of the circle being unfollowed, used once the request succeeds
    private var index = 0
    /**
     * Only the latest position is kept. The circle id goes into the one reused body and is
     * overwritten on each click.
     */
    override fun cancelClick(position: Int, item: FollowCircleListRecord) {
        index = position
        cancelFollowCircleBody.circleId = item.circleId.toString()
        cancelFollowCircleData.logicRequest(cancelFollowCircleBody)
    }

    override fun onCancelFollowCircleDataRequest(data: CancelFollowCircleBean) {
        // Removes by the position stored at click time, so the row must still sit at that index
        // when the reply arrives.
        followCircleAdapter.remove(index)
    }

    override fun onCancelFollowCircleDataError() {

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val followCircleListRecord = followCircleAdapter.data[position] as FollowCircleListRecord
        // The circle id is sent as the only element of a list.
        To.intentArrayList(arrayListOf(followCircleListRecord.circleId.toString()),CircleDetailsActivity::class.java)
    }

    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        followCircleListData.disposable?.let {
            list.add(it)
        }
        cancelFollowCircleData.disposable?.let {
            list.add(it)
        }
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }
}
