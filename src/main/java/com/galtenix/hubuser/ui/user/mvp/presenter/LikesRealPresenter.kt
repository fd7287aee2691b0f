/*
 * Loads a paged list of liked items. LikesRealData sends LikesRealBody and calls back here, and
 * SwipeRefreshUtils puts the records into LikesRealAdapter. The body's pagination.current is the
 * only page counter, and the first load, refresh and load more all share it.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.user.adapter.LikesRealAdapter
import com.galtenix.hubuser.ui.user.empty.UserEmpty
import com.galtenix.hubuser.ui.user.mvp.bean.LikesRealBean
import com.galtenix.hubuser.ui.user.mvp.bean.LikesRealItem
import com.galtenix.hubuser.ui.user.mvp.body.LikesRealBody
import com.galtenix.hubuser.ui.user.mvp.data.LikesRealData
import com.galtenix.hubuser.ui.user.mvp.view.LikesRealView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class LikesRealPresenter(
    owner: LifecycleOwner,
    private val view: LikesRealView,
    private val context: Context
) : BasePresenter(owner, view, context), LikesRealData.LikesRealDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<LikesRealItem> {


    //获取点赞资讯列表
    private val likesRealBody = LikesRealBody()
    private val likesRealData = LikesRealData(this)

    private val likesRealAdapter = LikesRealAdapter(null)
    private val swipeRefreshUtils = SwipeRefreshUtils(likesRealAdapter, this, 20)

    //获取点赞咨询
    fun getLikesRealApi() {
        // This first load starts at page 1, so calling it again restarts the list from the top.
        likesRealBody.pagination.current = 1
        likesRealData.logicRequest(likesRealBody)
        view.initSwipeRefreshUtils(swipeRefreshUtils, likesRealAdapter)
    }

    override fun onLikesRealDataRequest(data: LikesRealBean) {
        // 传递集合数据给刷新控制器
        swipeRefreshUtils.setListDataSucceed(data.data.records)
        // The empty view is set after the records have been handed to the refresh controller.
        likesRealAdapter.setEmptyView(UserEmpty(context, "暂没点赞过的资讯"))
    }

    override fun onLikesRealDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        likesRealBody.pagination.current = 1
        likesRealData.logicRequest(likesRealBody)
    }

    override fun onLoadMore() {
        likesRealData.logicRequest(likesRealBody)
    }

    override fun setRefreshLayout() {
        // If this hook runs before onLoadMore, current 1 becomes 2 and page 2 is requested.
        // onRefresh sets it back to 1.
        likesRealBody.pagination.current++
    }

    override fun setLoadMoreLayout() {
        likesRealBody.pagination.current++
    }

    override fun presenterDestroy() {

    }

    //生命周期内收进来
    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Only this presenter's one data object supplies a disposable, and it is added only when
        // it is non-null.
        likesRealData.disposable?.let {
            list.add(it)
        }
    }

}
