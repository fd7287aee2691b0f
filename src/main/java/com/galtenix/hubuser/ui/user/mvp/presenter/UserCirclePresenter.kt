/*
 * Shows the circles the user created in a paged list that can be swipe-refreshed, and lets the
 * user dissolve a circle or open its details. getMyCircleDataApi connects the adapter listeners,
 * requests page 1 and passes the SwipeRefreshUtils helper and adapter to the view. MyCircleData
 * results are then fed into that helper. myCircleBody.pagination.current is the shared page
 * counter: onRefresh resets it to 1, and the two layout callbacks move it forward. Dissolving a
 * circle sends a DissolutionData request, and on success the stored row is removed from the
 * adapter.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.forum.activity.CircleDetailsActivity
import com.galtenix.hubuser.ui.user.adapter.UserCircleAdapter
import com.galtenix.hubuser.ui.user.empty.UserEmpty
import com.galtenix.hubuser.ui.user.mvp.bean.DissolutionBean
import com.galtenix.hubuser.ui.user.mvp.bean.MyCircleBean
import com.galtenix.hubuser.ui.user.mvp.bean.MyCircleRecord
import com.galtenix.hubuser.ui.user.mvp.body.DissolutionBody
import com.galtenix.hubuser.ui.user.mvp.body.MyCircleBody
import com.galtenix.hubuser.ui.user.mvp.body.MyCircleData
import com.galtenix.hubuser.ui.user.mvp.data.DissolutionData
import com.galtenix.hubuser.ui.user.mvp.view.UserCircleView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class UserCirclePresenter(owner: LifecycleOwner, val view: UserCircleView, val context: Context) :
    BasePresenter(owner, view, context), MyCircleData.MyCircleDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<MyCircleRecord>, UserCircleAdapter.UserCircleAdapterAdapterCall,
    BaseQuickAdapter.OnItemClickListener, DissolutionData.DissolutionDataCall {

    private var myCircleBody = MyCircleBody()
    private var myCircleData = MyCircleData(this)
    /**
     * Reads userCircleAdapter and swipeRefreshUtils, which exist once construction finishes, and
     * hands both to the view after the first request is sent.
     */
    fun getMyCircleDataApi() {
        userCircleAdapter.setOnItemClickListener(this)
        userCircleAdapter.setFollowCircleAdapterCall(this)
        myCircleBody.pagination.current = 1
        myCircleData.logicRequest(myCircleBody)
        view.initSwipeRefreshUtils(swipeRefreshUtils, userCircleAdapter)
    }

    /**
     * On every successful page, the adapter's empty view is replaced with a new UserEmpty carrying
     * the no-circles message.
     */
    override fun onMyCircleDataRequest(data: MyCircleBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
        userCircleAdapter.emptyView = UserEmpty(context, "没有您创建的圈子")
    }

    override fun onMyCircleDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        myCircleBody.pagination.current = 1
        myCircleData.logicRequest(myCircleBody)

    }


    /**
     * Sends the page number as it is, without incrementing it. The next page is fetched only if
     * setLoadMoreLayout has already moved the counter forward; for example, 1 becomes 2 and this
     * call then fetches page 2.
     */
    override fun onLoadMore() {
        myCircleData.logicRequest(myCircleBody)
    }

    /**
     * This increments the counter rather than resetting it. The reset for a refresh happens in
     * onRefresh.
     */
    override fun setRefreshLayout() {
        myCircleBody.pagination.current++
    }

    override fun setLoadMoreLayout() {
        myCircleBody.pagination.current++
    }

    /**
     * Holds the position of the most recent dissolution click. onDissolutionDataRequest removes
     * the row at this index.
     */
    private var index = 0
    private var dissolutionBody = DissolutionBody()
    private var dissolutionData = DissolutionData(this)
    override fun dissolutionClick(position: Int, item: MyCircleRecord) {
        index = position
        // The record id is sent as its string form in the dissolution body.
        dissolutionBody.id = item.id.toString()
        dissolutionData.logicRequest(dissolutionBody)
    }

    override fun onDissolutionDataRequest(data: DissolutionBean) {
        userCircleAdapter.remove(index)
    }

    override fun onDissolutionDataError() {

    }


    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        myCircleData.disposable?.let {
            list.add(it)
        }
        dissolutionData.disposable?.let {
            list.add(it)
        }
    }

    private var userCircleAdapter = UserCircleAdapter(null)
    /**
     * Must stay declared after userCircleAdapter, because its initializer reads that property. It
     * is built from the adapter, this presenter as its callback, and 20.
     */
    private var swipeRefreshUtils =
        SwipeRefreshUtils(userCircleAdapter, this, 20)

    /**
     * Opens CircleDetailsActivity and passes it a one-element list holding the tapped record's id
     * as a string.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        To.intentArrayList(arrayListOf(userCircleAdapter.data[position].id.toString()), CircleDetailsActivity::class.java)
    }

    override fun presenterDestroy() {

    }

}
