/*
 * Presents the user's invitations as a paged, refreshable list whose rows open a user details
 * screen. The shared MyInvitationBody holds the page number. getMyInvitationDataApi and onRefresh
 * set it to 1, the layout callbacks add one, and onLoadMore sends it unchanged. MyInvitationData
 * reports results or errors back here, and they are forwarded to SwipeRefreshUtils.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.home.activity.UserDetailsActivity
import com.galtenix.hubuser.ui.user.adapter.UserInvitationAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.MyInvitationBean
import com.galtenix.hubuser.ui.user.mvp.bean.MyInvitationRecord
import com.galtenix.hubuser.ui.user.mvp.body.MyInvitationBody
import com.galtenix.hubuser.ui.user.mvp.data.MyInvitationData
import com.galtenix.hubuser.ui.user.mvp.view.UserInvitationView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class UserInvitationPresenter(owner: LifecycleOwner, val view: UserInvitationView, val context: Context) :
    BasePresenter(owner, view, context), MyInvitationData.MyInvitationDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<MyInvitationRecord>,
    BaseQuickAdapter.OnItemClickListener {

    private val myInvitationBody = MyInvitationBody()

    private val myInvitationData = MyInvitationData(this)

    private val userInvitationAdapter = UserInvitationAdapter(null)

    /**
     * Needs the adapter initialized above, and takes this presenter as its paging callback.
     */
    private val swipeRefreshUtils = SwipeRefreshUtils(userInvitationAdapter, this, 20)

    fun getMyInvitationDataApi() {
        myInvitationBody.pagination.current = 1
        // The click listener is attached here rather than at construction, so rows respond to taps
        // only after this method has run.
        userInvitationAdapter.onItemClickListener = this
        myInvitationData.logicRequest(myInvitationBody)
        view.initSwipeRefreshUtils(swipeRefreshUtils, userInvitationAdapter)
    }

    override fun onMyInvitationData(data: MyInvitationBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
    }

    override fun onMyInvitationDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        myInvitationBody.pagination.current = 1
        myInvitationData.logicRequest(myInvitationBody)
    }

    override fun onLoadMore() {
        myInvitationData.logicRequest(myInvitationBody)
    }

    override fun setRefreshLayout() {
        // For example, after page 1 is shown the counter becomes 2, and the next onLoadMore
        // requests page 2.
        myInvitationBody.pagination.current = myInvitationBody.pagination.current + 1
    }

    override fun setLoadMoreLayout() {
        myInvitationBody.pagination.current = myInvitationBody.pagination.current + 1
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Opens UserDetailsActivity with a two-element list: the tapped record's id as a string,
        // then the fixed value "4". position must be valid in the adapter's current data.
        To.intentArrayList(
            arrayListOf(
                userInvitationAdapter.data[position].id.toString(),
                "4"
            ), UserDetailsActivity::class.java
        )
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Adds the request's disposable only if the loader holds one.
        myInvitationData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }
}
