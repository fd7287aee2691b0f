/*
 * Collects a new forum post's title, content, picked images and circle, then hands them to
 * AddPostPresenter to submit. The circle is chosen in AllCircleActivity and comes back as an
 * AddPostEvent on EventBus, which fills the presenter's body. The send button copies the other
 * fields into that same body just before the request. A successful request shows a dialog that
 * cannot be cancelled, and dismissing it closes the screen.
 */
package com.galtenix.hubuser.ui.forum.activity

import android.text.Editable
import android.text.TextWatcher

import androidx.recyclerview.widget.GridLayoutManager

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.forum.event.AddPostEvent
import com.galtenix.hubuser.ui.forum.mvp.presnter.AddPostPresenter
import com.galtenix.hubuser.ui.forum.mvp.view.AddPostView
import com.galtenix.hubuser.utils.img.ImageMultiAdapter
import com.galtenix.hubuser.utils.img.ImageSelectUtils
import com.galtenix.hubuser.utils.other.To

import kotlinx.android.synthetic.main.activity_add_post.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 发布帖子
 */
class AddPostActivity : BaseActivity(), AddPostView, AppOneDialog.AppToastDialogCall, ImageSelectUtils.CameraMultipleCallBack, TextWatcher {

    private val appToastDialog = AppOneDialog()

    override fun getActivityLayout() = R.layout.activity_add_post

    /**
     * This helper drives image picking and reports back through CameraMultipleCallBack, so
     * bindingAdapter receives the adapter it builds.
     */
    private val imageSelectUtils = ImageSelectUtils(this, this, null)

    private val presenter by lazy { AddPostPresenter(this, this, this) }

    override fun setActivityTitle() {
        // Registration happens here and is paired with the unregister in onDestroy. Without that
        // pair, EventBus keeps a reference to the destroyed activity.
        EventBus.getDefault().register(this)
        title_content.text = "发布帖子"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        // Passes 9 to the picker as the multi-image count.
        imageSelectUtils.initMultipleImage(9)
    }

    override fun clickListener() {
        title_text.addTextChangedListener(this)
        To.viewClick(return_view).subscribe { finish() }
        To.viewClick(add_btn).subscribe { addBtnClick() }
        To.viewClick(choice_layout).subscribe {
            // The one-element list tells AllCircleActivity which screen opened it, since that
            // screen reads element 0 as its type.
            To.intentArrayList(arrayListOf("AddPostActivity"), AllCircleActivity::class.java)
        }
    }

    /**
     * Fields are read at click time, so later edits are included. circleId is not set here and
     * keeps whatever value the last AddPostEvent gave it.
     */
    private fun addBtnClick() {
        presenter.body.notePics = imageSelectUtils.getResultMulti()
        presenter.body.title = title_text.text.toString().trim()
        presenter.body.content = input_content.text.toString().trim()
        presenter.data.logicRequest(presenter.body)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getAddPostEvent(event: AddPostEvent) {
        presenter.body.circleId = event.id
        circle_name.text = event.name
    }

    override fun onAddPostDataRequest() {
        // Because the dialog cannot be cancelled, the only way out is its own dismiss, which calls
        // dismissClick and finishes the activity.
        appToastDialog.setCancelable(false)
        appToastDialog.setCall(this).setContent("发布成功").show(context)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun dismissClick() {
        finish()
    }

    override fun bindingAdapter(imageAdapter: ImageMultiAdapter) {
        recycler_view.layoutManager = GridLayoutManager(this, 3)
        recycler_view.adapter = imageAdapter
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Shows the live length against 40, so 12 characters displays "12/40". Nothing here stops
        // input past 40.
        title_number.text = "${s.length}/40"
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }
}
