/*
 * Real-name verification screen that loads the user's saved data on start and shows either the
 * content layout or an error layout with a retry. Front and back ID photos are each chosen by
 * camera or gallery, written into presenter.body and shown in their image slots. The save button
 * copies the name and ID-number fields into that same body before sending, so photos picked
 * earlier go out with them. The view callbacks fill the fields, switch between the verified and
 * editable states, or show a non-cancelable dialog whose dismissal closes the screen.
 */
package com.galtenix.hubuser.ui.user.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.user.mvp.presenter.AuthenticationPresenter
import com.galtenix.hubuser.ui.user.mvp.view.AuthenticationView
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.img.ImageSelectItem
import com.galtenix.hubuser.utils.img.ImageSelectUtils
import com.galtenix.hubuser.utils.img.SelectPicDialog
import com.galtenix.hubuser.utils.other.To

import kotlinx.android.synthetic.main.activity_authentication.*

class AuthenticationActivity : BaseActivity(), AuthenticationView, To.RetryCallBack,
	AppOneDialog.AppToastDialogCall {

	// One dialog instance is reused by withdrawalLoadingView; it is made non-cancelable there, so
	// closing it goes through dismissClick, which finishes the activity.
	private val appToast = AppOneDialog()

	override fun getActivityLayout(): Int {
		return R.layout.activity_authentication
	}

	override fun setActivityTitle() {
		val title_content = findViewById<TextView>(R.id.title_content)
		title_content.text = "实名认证"
		val pass = findViewById<ImageView>(R.id.return_view)
		pass.setImageResource(R.mipmap.ic_back)
	}

	override fun initActivityData() {
		// Same request as retryApiClick; its outcome returns through onCarInfoData or
		// onCarInfoDataError.
		presenter.getCarInfoDataApi()
	}

	override fun clickListener() {
		To.viewClick(return_view).subscribe { finish() }
		To.viewClick(front_img).subscribe { frontImgClick() }
		To.viewClick(after_image).subscribe { afterImgClick() }
		To.viewClick(save_btn).subscribe { sendClick() }
	}

	private fun sendClick() {
		// The text is read at click time with no checks here, so empty fields are sent as empty
		// strings.
		presenter.body.realName = input_name.text.toString()
		presenter.body.identityCode = input_car.text.toString()
		presenter.sendCarDataApi()
	}

	private fun afterImgClick() {
		// A new selector is built on each tap; the callback only uses the first item, so it relies
		// on the list holding at least one image.
		val imageSelectUtils = ImageSelectUtils(this, null, object : ImageSelectUtils.CameraCallBack {
			override fun cameraResult(result: List<ImageSelectItem>) {
				presenter.body.identityAfterPic = result[0].imageString
				setIdentityAfterPicView(result[0].imageString)
			}

		})
		// Whichever option the user taps opens the camera or the gallery through the selector
		// created just above.
		val selectPicDialog = SelectPicDialog()
		selectPicDialog.show(context)
		selectPicDialog.setSelectPicDialogCallBack(object : SelectPicDialog.SelectPicDialogCallBack {
			override fun cameraClick() {
				imageSelectUtils.openCamera()
			}

			override fun photoClick() {
				imageSelectUtils.openPhoto()
			}
		})
	}

	private fun frontImgClick() {
		val imageSelectUtils = ImageSelectUtils(this, null, object : ImageSelectUtils.CameraCallBack {
			override fun cameraResult(result: List<ImageSelectItem>) {
				presenter.body.identityFrontPic = result[0].imageString
				setIdentityFrontPicView(result[0].imageString)
			}

		})
		val selectPicDialog = SelectPicDialog()
		selectPicDialog.show(context)
		selectPicDialog.setSelectPicDialogCallBack(object : SelectPicDialog.SelectPicDialogCallBack {
			override fun cameraClick() {
				imageSelectUtils.openCamera()
			}

			override fun photoClick() {
				imageSelectUtils.openPhoto()
			}
		})
	}

	// Built lazily on first use, which is initActivityData or a click, after the activity exists.
	private val presenter: AuthenticationPresenter by lazy {
		AuthenticationPresenter(this, this, this)
	}

	override fun onCarInfoData() {
		To.showApiSucceedLayout(content_layout, errorLayout)
	}

	override fun onCarInfoDataError() {
		// Passing this as the retry callback routes a retry tap to retryApiClick, which repeats
		// the initial load.
		To.showApiErrorLayout(content_layout, errorLayout, this)
	}

	//  回显身份证照片
	override fun setIdentityAfterPicView(it: String) {
		// CENTER_CROP makes the photo fill the slot instead of keeping the placeholder's scaling.
		after_image.scaleType = ImageView.ScaleType.CENTER_CROP
		ImageLoad.setImage(it, after_image as ImageView)
	}

	//  回显身份证照片
	override fun setIdentityFrontPicView(it: String) {
		front_img.scaleType = ImageView.ScaleType.CENTER_CROP
		ImageLoad.setImage(it, front_img as ImageView)
	}

	override fun setRealNameView(it: String) {
		input_name.setText(it)
	}

	override fun identityCodeView(it: String) {
		input_car.setText(it)
	}

	override fun withdrawalLoadingView(s: String) {
		appToast.setCancelable(false)
		appToast.setContent(s).setCall(this).show(context)
	}

	override fun withdrawalIntentOkView() {
		// The verified state hides the photo area and save button; withdrawalIntentNotView
		// restores both and hides the state label.
		image_layout.visibility = View.GONE
		save_btn.visibility = View.GONE
		authentication_state.visibility = View.VISIBLE
	}

	override fun withdrawalIntentNotView() {
		save_btn.visibility = View.VISIBLE
		image_layout.visibility = View.VISIBLE
		authentication_state.visibility = View.GONE
	}

	override fun showLoadingDialog() {
		showLoading()
	}

	override fun dismissLoadingDialog() {
		dismissLoading()
	}

	override fun retryApiClick() {
		presenter.getCarInfoDataApi()
	}

	override fun dismissClick() {
		finish()
	}

}
