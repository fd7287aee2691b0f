/*
 * Screen for creating a circle, or editing one when the intent carries a "str" extra. In edit mode
 * it hides the phone, name, toast and car fields and loads the existing circle through the
 * presenter. Tapping the logo or background sets a flag, then opens the picture dialog. That same
 * flag routes the camera or album choice to the matching ImageSelectUtils, and routes the returned
 * image into the presenter's shared body. Submitting copies the trimmed text fields into that body
 * and sends it. On success a non-cancelable dialog appears, and closing it finishes the activity.
 */
package com.galtenix.hubuser.ui.forum.activity

import android.view.View
import android.widget.ImageView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.forum.mvp.body.AddCircleBody
import com.galtenix.hubuser.ui.forum.mvp.presnter.AddCirclePresenter
import com.galtenix.hubuser.ui.forum.mvp.view.AddCircleView
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.img.ImageSelectItem
import com.galtenix.hubuser.utils.img.ImageSelectUtils
import com.galtenix.hubuser.utils.img.SelectPicDialog
import com.galtenix.hubuser.utils.other.To
import kotlinx.android.synthetic.main.activity_add_circle.*

//  描述:创建圈子
class AddCircleActivity : BaseActivity(), AddCircleView, ImageSelectUtils.CameraCallBack,
    SelectPicDialog.SelectPicDialogCallBack, AppOneDialog.AppToastDialogCall {


    private val appToast: AppOneDialog = AppOneDialog() //弹框
    private val selectPicDialog = SelectPicDialog()
    private val bgUtils = ImageSelectUtils(this, null, callBack = this) //相机
    private val logoUtils = ImageSelectUtils(this, null, callBack = this) //相机
    // Read once from the "str" extra; null means create mode and any non-null value means edit
    // mode.
    private val idValue: String? by lazy {
        intent.getStringExtra("str")
    }
    // Created on first use; its body object collects ids, text and images from every step until
    // submit.
    private val presenterValue: AddCirclePresenter by lazy {
        AddCirclePresenter(this, this, this)
    }
    // Set before the picker opens and read again in cameraClick, photoClick and cameraResult, so
    // the picked image lands on the view that was tapped.
    private var isLogoSelect: Boolean = false //是否是logo图片选择

    override fun getActivityLayout(): Int {
        return R.layout.activity_add_circle
    }

    override fun setActivityTitle() {
        title_content.text = "创建圈子"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        val id = getId()
        if (id != null){ //编辑圈子
            add_btn.text = "编辑圈子" //按钮
            title_content.text = "编辑圈子" //顶部
            phone_layout.visibility = View.GONE
            name_layout.visibility = View.GONE
            layout_toast.visibility = View.GONE
            car_layout.visibility = View.GONE //业主和车牌
            // The id goes into the body before loading, so a later submit carries it and edits
            // this circle.
            getPresenter().body.id = id
            getPresenter().getCircleInfoDataApi(id)
        }

    }

    override fun clickListener() {
        To.viewClick(bg_img).subscribe { //背景图
            bgImgClick()
        }
        To.viewClick(return_view).subscribe { //返回键
            finish()
        }
        To.viewClick(add_btn).subscribe { //添加/编辑
            addBtnClick()
        }
        To.viewClick(logo_img).subscribe { //logo图标
            logoImgClick()
        }
    }

    private fun bgImgClick() {
        isLogoSelect = false
        selectPicDialog.setSelectPicDialogCallBack(this)
        selectPicDialog.show(context)
    }

    private fun logoImgClick() {
        isLogoSelect = true
        selectPicDialog.setSelectPicDialogCallBack(this)
        selectPicDialog.show(context)
    }

    private fun addBtnClick() {
        // Only the text fields are copied here; images were already put into the same body when
        // picked.
        getPresenter().body.area = address_text.text.toString().trim()
        getPresenter().body.phone = phone_input.text.toString().trim()
        getPresenter().body.identityNum = car_input.text.toString().trim()
        getPresenter().body.circleName = circle_name.text.toString().trim()
        getPresenter().body.createPersonName = user_name.text.toString().trim()
        getPresenter().data.logicRequest(getPresenter().body)
    }

    override fun cameraClick() {
        // The logo is cropped with openCameraCut; the background uses the 3x1 variant.
        if (isLogoSelect){
            logoUtils.openCameraCut()
        }else{
            bgUtils.openCameraCut3x1()
        }
    }

    override fun photoClick() {
        if (isLogoSelect){
            logoUtils.openPhotoCut()
        }else{
            bgUtils.openPhotoCut3x1()
        }
    }

    override fun onAddCircleDataRequest() {
        val id = getId()
        // A blank id also counts as create; for example, "" gives "创建成功！".
        var str = if (id.isNullOrBlank()){
            "创建成功！"
        }else{
            "编辑成功！"
        }
        // Cannot be dismissed by back or outside touch, so the dialog's own call to dismissClick
        // is the way out.
        appToast.setCancelable(false)
        appToast.setContent(str).setCall(this).show(context)
    }


    override fun setInputLayoutDataView(data: AddCircleBody) { //编辑信息
        circle_name.setText(data.circleName)
        address_text.setText(data.area)
        // Only the first entry of each image list is shown.
        ImageLoad.setImage(data.circleLogo[0], logo_img)
        ImageLoad.setImage(data.circlePic[0], bg_img as ImageView)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }
    override fun cameraResult(result: List<ImageSelectItem>) {
        if (isLogoSelect){
            // Only the first returned item is used.
            setLogoDataView(result[0].imageString)
        }else{
            setImageBgDataView(result[0].imageString)
        }
    }

    private fun setImageBgDataView(imageString: String) {
        bg_img.scaleType = ImageView.ScaleType.CENTER_CROP
        ImageLoad.setImage(imageString, bg_img as ImageView)
        // Marks that a new background was picked and replaces the list with a single-item list, so
        // picking again overwrites the earlier image.
        getPresenter().body.isCirclePic = true
        getPresenter().body.circlePic.clear()
        getPresenter().body.circlePic = arrayListOf(imageString)
    }

    private fun setLogoDataView(imageString: String) {
        logo_img.scaleType = ImageView.ScaleType.CENTER_CROP
        ImageLoad.setImage(imageString, logo_img)
        // Same as the background, but the existing logo list is cleared and refilled in place,
        // leaving one image.
        getPresenter().body.isCircleLogo = true
        getPresenter().body.circleLogo.clear()
        getPresenter().body.circleLogo.add(imageString)
    }

    override fun dismissClick() { //关闭弹框
        finish()
    }

    private fun getId(): String? {
        return idValue
    }

    private fun getPresenter(): AddCirclePresenter {
        return presenterValue
    }
}
