/*
 * Loads the user's profile into an edit screen and saves changes back. A home-data response fills
 * the name, avatar, bio, sex, phone and birthday views, and a prompt replaces each blank value. It
 * also copies name, birthday, phone and sex into the shared saveUserBody. The view edits that same
 * body through getBody and calls saveUserDataApi to send it. A successful save shows a
 * confirmation dialog whose dismissal finishes the activity, and it reloads the profile.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.user.mvp.bean.SaveUserBean
import com.galtenix.hubuser.ui.user.mvp.bean.UserHome
import com.galtenix.hubuser.ui.user.mvp.bean.UserHomeBean
import com.galtenix.hubuser.ui.user.mvp.body.SaveUserBody
import com.galtenix.hubuser.ui.user.mvp.body.UserHomeBody
import com.galtenix.hubuser.ui.user.mvp.data.SaveUserData
import com.galtenix.hubuser.ui.user.mvp.data.UserHomeData
import com.galtenix.hubuser.ui.user.mvp.view.UserInfoView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class UserInfoPresenter(owner: LifecycleOwner, val view: UserInfoView, val context: Context) :
    BasePresenter(owner, view, context), UserHomeData.UserHomeDataCall,
    SaveUserData.SaveUserDataCall, AppOneDialog.AppToastDialogCall {

    private val userHomeData = UserHomeData(this)

    private val saveUserBody = SaveUserBody()

    private val saveUserData = SaveUserData(this)

    /**
     * Returns the presenter's own SaveUserBody reference, so changes made through it are exactly
     * what saveUserDataApi sends.
     */
    fun getBody(): SaveUserBody {
        return saveUserBody
    }

    fun getUserHomeData() {
        userHomeData.logicRequest(UserHomeBody())
    }

    override fun onUserHomeDataRequest(data: UserHomeBean) {
        view.onUserHomeDataRequest()
        view.setUserNameAndPicView(data.data.userName, data.data.userHead)
        setUserInfoSign(data.data.sign)
        // Seeds the save body from server values, so a save with no edits resends the current
        // profile. The bio (sign) is not copied into the body.
        setUserInfoBody(data.data)
        setUserSexView(data.data.sex)
        setUserPhoneView(data.data.phone)
        setUserBirthday(data.data.birthday)
    }

    private fun setUserInfoSign(sign: String?) {
        // A null value and a blank value both count as missing and show the prompt text instead.
        if (sign.isNullOrBlank()) {
            view.setUserInfoSignView("请输入您的个人简介20个字符以内")
        } else {
            view.setUserInfoSignView(sign)
        }
    }

    private fun setUserInfoBody(data: UserHome) {
        saveUserBody.userName = data.userName
        saveUserBody.birthday = data.birthday
        saveUserBody.phone = data.phone
        saveUserBody.sex = data.sex
    }

    private fun setUserPhoneView(phone: String?) {
        if (phone.isNullOrBlank()) {
            view.setUserPhoneView("请设置您的电话")
        } else {
            view.setUserPhoneView(phone)
        }
    }

    private fun setUserSexView(sex: String?) {
        if (sex.isNullOrBlank()) {
            view.setUserSexView("请选择您的性别")
        } else {
            // Only the exact string "1" maps to 男. Any other non-blank value, such as "0" or "2",
            // shows 女.
            view.setUserSexView(
                if (sex == "1") "男"
                else "女"
            )
        }
    }

    private fun setUserBirthday(birthday: String?) {
        if (birthday.isNullOrBlank()) {
            view.setUserBirthdayView("请选择你的生日")
        } else {
            view.setUserBirthdayView(birthday)
        }
    }

    override fun onUserHomeDataError() {
        view.onUserHomeDataError()
    }

    fun saveUserDataApi() {
        saveUserData.logicRequest(saveUserBody)
    }

    override fun onSaveUserDataRequest(data: SaveUserBean) {
        // Registering this presenter as the dialog's call routes its dismissal to dismissClick.
        AppOneDialog()
            .setContent("保存资料成功")
            .setCall(this)
            .show(context)
        // Requests the profile again so the views show what the server now holds after the save.
        userHomeData.logicRequest(UserHomeBody())
    }

    override fun onSaveUserDataError() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Both loaders may hold a request, so each non-null disposable is added.
        userHomeData.disposable?.let { list.add(it) }
        saveUserData.disposable?.let { list.add(it) }
    }

    override fun dismissClick() {
        (context as BaseActivity).finish()
    }

    override fun showDialog() {
        // Forwards the loading state to the view's dialog.
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    override fun presenterDestroy() {

    }
}
