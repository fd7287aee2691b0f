/*
 * Shows a paged, swipe-refreshable list of integral items of one type, and opens a details screen
 * when one is tapped. SwipeRefreshUtils owns the adapter and calls back into onRefresh,
 * onLoadMore, setRefreshLayout and setLoadMoreLayout. The presenter keeps the page number in the
 * shared request body and sends requests through IntegralListData. Responses go back to
 * SwipeRefreshUtils as success with records or as failure.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.activity.IntegralDetailsActivity
import com.galtenix.hubuser.ui.shopping.adapter.IntegralContentAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.IntegralListBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.IntegralListItem
import com.galtenix.hubuser.ui.shopping.mvp.body.IntegralListBody
import com.galtenix.hubuser.ui.shopping.mvp.data.IntegralListData
import com.galtenix.hubuser.ui.shopping.mvp.view.IntegralContentView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class IntegralContentPresenter(owner: LifecycleOwner, val view: IntegralContentView, val context: Context) :
    BasePresenter(owner, view, context), IntegralListData.IntegralListDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<IntegralListItem>,BaseQuickAdapter.OnItemClickListener {

    private val integralListBody = IntegralListBody()
    private val integralListData = IntegralListData(this)
    private val integralContentAdapter = IntegralContentAdapter(null)
    /**
     * Wraps the adapter with this presenter as its callback, and the same instance is given to the
     * view.
     */
    private val swipeRefreshUtils = SwipeRefreshUtils(integralContentAdapter, this, 20)

    /**
     * The type is stored in the body so later refresh and load-more requests keep using it. The
     * first request goes out with whatever page number the body currently holds.
     */
    fun getIntegralContentDataApi(contentId:String){
        integralListBody.type = contentId
        integralListData.logicRequest(integralListBody)
        integralContentAdapter.onItemClickListener = this
        view.initFansSwipeRefreshUtils(swipeRefreshUtils, integralContentAdapter)
    }


    override fun onIntegralListDataRequest(data: IntegralListBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
    }

    override fun onIntegralListDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        // A refresh always restarts at page 1 before requesting.
        integralListBody.pagination.current = 1
        integralListData.logicRequest(integralListBody)
    }

    override fun onLoadMore() {
        integralListData.logicRequest(integralListBody)
    }

    /**
     * onLoadMore sends the page number as it stands, so the next page is fetched only after one of
     * these hooks has advanced it. For example, current 1 becomes 2, and the next load-more then
     * asks for page 2.
     */
    override fun setRefreshLayout() {
        integralListBody.pagination.current++
    }

    override fun setLoadMoreLayout() {
        integralListBody.pagination.current++
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        integralListData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the adapter's current data, and the item's id is passed on as a
        // string.
        val item = integralContentAdapter.data[position] as IntegralListItem
        To.intentStr(item.id.toString(), IntegralDetailsActivity::class.java)
    }
}
