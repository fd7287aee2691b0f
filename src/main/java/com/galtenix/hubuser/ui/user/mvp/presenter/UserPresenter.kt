/*
 * Fills the user home screen from a single profile request, setting the VIP state, name and
 * avatar, points and balance, and three counters. A failed request is only passed on to the view.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.user.mvp.bean.UserHomeBean
import com.galtenix.hubuser.ui.user.mvp.body.UserHomeBody
import com.galtenix.hubuser.ui.user.mvp.data.UserHomeData
import com.galtenix.hubuser.ui.user.mvp.view.UserView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class UserPresenter(owner: LifecycleOwner, val view: UserView, val context: Context) :
    BasePresenter(owner, view, context), UserHomeData.UserHomeDataCall {

    private val userHomeData = UserHomeData(this)

    fun getUserHomeDataApi() {
        userHomeData.logicRequest(UserHomeBody())
    }

    override fun onUserHomeDataRequest(data: UserHomeBean) {
        view.onUserHomeDataRequest()
        // A vip of 0 hides the VIP layout, and any other value, such as 1 or 2, shows it.
        setUserVipLayout(data.data.vip)
        view.setUserNameAndPicView(data.data.userName, data.data.userHead)
        view.setIntegralAndBalance(data.data.integral, data.data.balance)
        // The counters are positional in the order getPraiseNum, praiseNum, follow, so swapping
        // arguments swaps the displayed counts.
        view.setUserNumberView(data.data.getPraiseNum, data.data.praiseNum, data.data.follow)
    }

    private fun setUserVipLayout(vip: Int) {
        if (vip == 0) {
            view.setUserVipLayout(false)
        } else {
            view.setUserVipLayout(true)
        }
    }

    override fun onUserHomeDataError() {
        view.onUserHomeDataError()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Adds the only loader's disposable when one is present.
        userHomeData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }
}
