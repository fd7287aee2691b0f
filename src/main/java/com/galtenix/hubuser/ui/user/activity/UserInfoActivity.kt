/*
 * Runs the profile edit screen. On start, the presenter loads the current data and calls the
 * set...View methods to fill the fields, and the content or error layout is shown to match the
 * result. The sex, birthday and avatar pickers report back through callback interfaces, and each
 * result is both displayed and written into the presenter's body object. Pressing save copies the
 * name and sign into that same body and then calls saveUserDataApi.
 */
package com.galtenix.hubuser.ui.user.activity

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.user.dialog.TimeSelectDialog
import com.galtenix.hubuser.ui.user.dialog.UserSexSelectDialog
import com.galtenix.hubuser.ui.user.mvp.presenter.UserInfoPresenter
import com.galtenix.hubuser.ui.user.mvp.view.UserInfoView
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.img.ImageSelectItem
import com.galtenix.hubuser.utils.img.ImageSelectUtils
import com.galtenix.hubuser.utils.img.SelectPicDialog
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.other.To.intentA
import com.galtenix.hubuser.utils.other.To.showApiErrorLayout
import com.galtenix.hubuser.utils.other.To.showApiSucceedLayout
import com.galtenix.hubuser.utils.other.To.viewClick
import kotlinx.android.synthetic.main.activity_user_info.*

class UserInfoActivity : BaseActivity(), UserInfoView, To.RetryCallBack, UserSexSelectDialog.UserSexSelectCall,
    TimeSelectDialog.TimePickerCallBack, ImageSelectUtils.CameraCallBack, SelectPicDialog.SelectPicDialogCallBack {

    // Created lazily, on first use, which here is initActivityData. The activity is passed for all
    // three constructor arguments.
    private val presenter: UserInfoPresenter by lazy {
        UserInfoPresenter(this, this, this)
    }
    private val selectPicDialog = SelectPicDialog()
    private val timeSelectDialog = TimeSelectDialog()
    private val userSexSelectDialog = UserSexSelectDialog()
    private val cameraUtils = ImageSelectUtils(this , null , this)
    override fun getActivityLayout(): Int = R.layout.activity_user_info

    override fun setActivityTitle() {
        title_content.text = "编辑资料"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        // Registers the callback before any click can open the sex dialog, so a choice always
        // reaches onUserSexSelectCall.
        userSexSelectDialog.setUserSexSelectCall(this)
        presenter.getUserHomeData()
    }

    override fun clickListener() {
        viewClick(return_view).subscribe { finish() }
        viewClick(save_btn).subscribe { saveBtnClick() }
        viewClick(sex_btn).subscribe { userSexSelectDialog.show(context) }
        viewClick(user_phone).subscribe { intentA(PayPassActivity::class.java) }
        viewClick(birthday_btn).subscribe { timeSelectDialog.timePicker(null, this, this) }
        // The callback is set again on every click before the dialog is shown; the dialog's choice
        // then lands in cameraClick or photoClick, which hand off to cameraUtils.
        viewClick(user_pic).subscribe { selectPicDialog.setSelectPicDialogCallBack(this).show(this) }
    }

    // The code "1" shows one label, and any other value, including an empty one, shows the other.
    // The raw code, not the label, is stored in the body.
    override fun onUserSexSelectCall(sex: String) {
        sex_btn.text = when ( sex ) {
            "1" -> "男"
            else -> "女"
        }
        presenter.getBody().sex = sex
    }

    // The picked string is shown and stored unchanged, so the display and the saved birthday
    // always match.
    override fun setTimeData(str: String) {
        birthday_btn.text = str
        presenter.getBody().birthday = str
    }

    /**
     * 头像
     */
    override fun cameraResult(result: List<ImageSelectItem>) {
        // Only the first image is used, so the list must hold at least one item. Its image string
        // is stored for saving and is also loaded into the avatar view.
        presenter.getBody().userHead = result[0].imageString
        ImageLoad.setImage(result[0].imageString, user_pic)
    }

    override fun cameraClick() {
        cameraUtils.openCameraCut()
    }

    override fun photoClick() {
        cameraUtils.openPhotoCut()
    }

    /**
     * 保存
     */
    private fun saveBtnClick() {
        // Name and sign are read only at save time. Sex, birthday and avatar are different: they
        // are written into the body as soon as they are picked.
        presenter.getBody().sign = input_sign.text.toString()
        presenter.getBody().userName = input_name.text.toString()
        presenter.saveUserDataApi()
    }

    override fun onUserHomeDataRequest() {
        showApiSucceedLayout(content_layout, errorLayout)
    }

    override fun onUserHomeDataError() {
        showApiErrorLayout(content_layout, errorLayout, this)
    }

    override fun setUserNameAndPicView(userName: String, userHead: String) {
        input_name.setText(userName)
        ImageLoad.setImage(userHead, user_pic)
    }

    override fun setUserSexView(s: String) {
        sex_btn.text = s
    }

    override fun setUserPhoneView(s: String) {
        user_phone.text = s
    }

    override fun setUserBirthdayView(s: String) {
        birthday_btn.text = s
    }

    override fun setUserInfoSignView(sign: String) {
        // A sign equal to the placeholder text is set as the hint, which leaves the field empty.
        // Saving then sends an empty sign instead of the placeholder.
        when (sign) {
            "请输入您的个人简介20个字符以内" -> {
                input_sign.hint = sign
            }
        else -> input_sign.setText(sign)
        }
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    // Called from the error layout set up in onUserHomeDataError. It reloads the same data that
    // initActivityData requested.
    override fun retryApiClick() {
        presenter.getUserHomeData()
    }
}
