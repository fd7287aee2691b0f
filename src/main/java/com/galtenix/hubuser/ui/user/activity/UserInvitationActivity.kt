/*
 * Lists the user's invitation records. initActivityData starts the presenter's load, and the
 * presenter then calls initSwipeRefreshUtils with a refresh helper and an adapter. These are bound
 * to the swipe layout and to the recycler view. The back button is the only click handler.
 */
package com.galtenix.hubuser.ui.user.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.user.adapter.UserInvitationAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.MyInvitationRecord
import com.galtenix.hubuser.ui.user.mvp.presenter.UserInvitationPresenter
import com.galtenix.hubuser.ui.user.mvp.view.UserInvitationView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To.viewClick
import kotlinx.android.synthetic.main.activity_user_invitation.*

class UserInvitationActivity : BaseActivity() , UserInvitationView {

    // Created lazily, on first use in initActivityData, with the activity passed for all three
    // arguments.
    private val presenter : UserInvitationPresenter by lazy {
        UserInvitationPresenter(this , this , this)
    }

    override fun getActivityLayout(): Int = R.layout.activity_user_invitation

    override fun setActivityTitle() {
        title_content.text = "我的邀请"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        presenter.getMyInvitationDataApi()
    }

    override fun clickListener() {
        viewClick(return_view).subscribe { finish() }
    }

    override fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<MyInvitationRecord>,
        userInvitationAdapter: UserInvitationAdapter
    ) {
        // Hands the swipe_refresh layout to the helper supplied by the presenter, so that the
        // layout is tied to the same helper that owns this list's records.
        swipeRefreshUtils.initSwipeRefreshLayout(swipe_refresh)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = userInvitationAdapter
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }
}
