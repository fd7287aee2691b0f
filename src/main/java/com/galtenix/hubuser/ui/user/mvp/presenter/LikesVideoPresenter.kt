/*
 * Loads a paged list of liked videos. LikesVideoData sends LikesVideoBody and calls back here, and
 * SwipeRefreshUtils puts the records into LikesVideoAdapter. The body's pagination.current is the
 * page counter. Refresh sets it back to 1, the two layout hooks advance it, and load more sends
 * its current value. The presenter is also the adapter's row click listener.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.user.adapter.LikesVideoAdapter
import com.galtenix.hubuser.ui.user.empty.UserEmpty
import com.galtenix.hubuser.ui.user.mvp.bean.LikesVideoBean
import com.galtenix.hubuser.ui.user.mvp.bean.LikesVideoItem
import com.galtenix.hubuser.ui.user.mvp.body.LikesVideoBody
import com.galtenix.hubuser.ui.user.mvp.data.LikesVideoData
import com.galtenix.hubuser.ui.user.mvp.view.LikesVideoView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/*
*
* 简要：点赞视频列表业务处理
* */
class LikesVideoPresenter(
    owner: LifecycleOwner,
    private val view: LikesVideoView,
    private val context: Context
) : BasePresenter(owner, view, context), LikesVideoData.LikesVideoDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<LikesVideoItem>, BaseQuickAdapter.OnItemClickListener {


    //获取点赞视频列表数据
    private val likesVideoBody = LikesVideoBody()
    private val likesVideoData = LikesVideoData(this)

    private val likesVideoAdapter = LikesVideoAdapter(null)
    /**
     * Unlike the other lists in this package, the third argument passed here is 1 rather than 20.
     */
    private val swipeRefreshUtils = SwipeRefreshUtils(likesVideoAdapter, this, 1)

    //获取点赞视频列表
    fun getLikesVideoDataApi() {
        // The click listener is attached before the first request, and the view gets the refresh
        // controller and adapter after the request is sent. The body's page is not reset first.
        likesVideoAdapter.setOnItemClickListener(this)
        likesVideoData.logicRequest(likesVideoBody)
        view.initSwipeRefreshUtils(swipeRefreshUtils, likesVideoAdapter)
    }

    override fun onLikesVideoDataRequest(data: LikesVideoBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
        // The empty view is set only in the success path, after the records have been passed on.
        likesVideoAdapter.setEmptyView(UserEmpty(context, "暂没点赞过的视频"))
    }

    override fun onLikesVideoDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        // Refresh starts over from page 1. For example, after pages 1 to 3 are loaded, current
        // goes back to 1.
        likesVideoBody.pagination.current = 1
        likesVideoData.logicRequest(likesVideoBody)
    }

    override fun onLoadMore() {
        likesVideoData.logicRequest(likesVideoBody)
    }

    override fun setRefreshLayout() {
        likesVideoBody.pagination.current++
    }

    override fun setLoadMoreLayout() {
        // Both hooks advance the same counter that onLoadMore sends, so if one runs before a load,
        // that load asks for the next page.
        likesVideoBody.pagination.current++
    }

    override fun presenterDestroy() {

    }

    //生命周期内收进来
    override fun addDisposableList(list: ArrayList<Disposable>) {
        // The disposable is added only when it is non-null.
        likesVideoData.disposable?.let {
            list.add(it)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

}
