/*
 * Presenter for the identity authentication screen. getCarInfoDataApi loads the current state, and
 * setAuthenticationState chooses among three view states from the authentication field. When the
 * user is already verified, each stored identity field that is not null is pushed to the view. The
 * screen fills body, sendCarDataApi submits it, and closing the success dialog finishes the
 * activity.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.forum.mvp.bean.CarInfoBean
import com.galtenix.hubuser.ui.forum.mvp.body.CarInfoBody
import com.galtenix.hubuser.ui.forum.mvp.data.CarInfoData
import com.galtenix.hubuser.ui.user.mvp.bean.SendCarBean
import com.galtenix.hubuser.ui.user.mvp.body.SendCarBody
import com.galtenix.hubuser.ui.user.mvp.data.SendCarData
import com.galtenix.hubuser.ui.user.mvp.view.AuthenticationView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class AuthenticationPresenter(
    owner:LifecycleOwner,
    val view:AuthenticationView,
    val context: Context
) : BasePresenter(owner,view,context),
    CarInfoData.CarInfoDataCall,
    SendCarData.SendCarDataCall,
    AppOneDialog.AppToastDialogCall{

    /**
     * One submit body lives for the presenter's lifetime and is exposed as body, so the view fills
     * it before sendCarDataApi.
     */
    private val sendCarBody = SendCarBody()
    private val sendCarData = SendCarData(this)
    val body get() = sendCarBody
    private val carInfoData = CarInfoData(this)
    /**
     * Each load builds a fresh, unfilled CarInfoBody.
     */
    fun getCarInfoDataApi(){
        val body = CarInfoBody()
        carInfoData.logicRequest(body)
    }
    override fun onCarInfoData(data: CarInfoBean) {
        view.onCarInfoData()
        setAuthenticationState(data)
    }

    private fun setAuthenticationState(data: CarInfoBean){
        // The field is compared as a string: "0" shows the unverified state, "1" shows the review
        // message, and any other value, even an unexpected one, is treated as verified and fills
        // in the stored details.
        when(data.data.authentication){

            "0" ->{//提现未认证
                withdrawalIntentNotView(data)
            }
            "1" ->{//待审核
                withdrawalLoadingView(data)
            }
            else ->{ //已认证
                withdrawalIntentOkView(data)
            }
        }
    }

    private fun withdrawalIntentOkView(data: CarInfoBean){
        setUserCarInfo(data)
        view.withdrawalIntentOkView()
    }
    private fun withdrawalLoadingView(data: CarInfoBean){
        view.withdrawalLoadingView("资料审核中，请耐心等待")
    }
    private fun withdrawalIntentNotView(data: CarInfoBean){
       view.withdrawalIntentNotView()
    }
    private fun setUserCarInfo(data: CarInfoBean){

        // Only fields that are not null reach the view, so a missing picture or name leaves its
        // view unchanged.
        data.data.realName?.let {
            view.setRealNameView(it)
        }
        data.data.identityCode?.let {
            view.identityCodeView(it)
        }
        data.data.identityAfterPic?.let {
            view.setIdentityAfterPicView(it)
        }

        data.data.identityFrontPic?.let {
            view.setIdentityFrontPicView(it)
        }
    }

    override fun onCarInfoDataError() {
        view.onCarInfoDataError()
    }



    fun sendCarDataApi(){
        sendCarData.logicRequest(sendCarBody)
    }

    override fun onSendCarDataRequest(data: SendCarBean) {
        // This dialog's close callback, dismissClick, ends the screen after a successful
        // submission.
        AppOneDialog().setContent("资料已提交，请等待审核").setCall(this).show(context)
    }

    override fun onSendCarDataError() {

    }



    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Both requests' disposables are collected when they exist.
        carInfoData.disposable?.let { list.add(it) }
        sendCarData.disposable?.let { list.add(it) }
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    override fun dismissClick() {
        // The cast throws ClassCastException unless the context passed in is a BaseActivity.
        val baseActivity = context as BaseActivity
        baseActivity.finish()
    }

    override fun presenterDestroy() {

    }
}
