/*
 * Shows invitation data: six code text views, a QR image, and rule and forward buttons whose
 * actions are set only once data arrives. initActivityData asks the presenter for the data. The
 * presenter answers through the InvitationView methods: it passes the rule text to setContentView
 * and the code, QR content and image to setZxingContentView. Those methods bind the buttons with
 * closures over the received values, so each dialog opens with values from a response rather than
 * from fields of this class.
 */
package com.galtenix.hubuser.ui.user.activity

import android.graphics.BitmapFactory
import android.widget.TextView

import com.makeramen.roundedimageview.RoundedImageView
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.home.dialog.ShareBean
import com.galtenix.hubuser.ui.home.dialog.ShareDialog
import com.galtenix.hubuser.ui.user.dialog.InvitationDialog
import com.galtenix.hubuser.ui.user.mvp.presenter.InvitationPresenter
import com.galtenix.hubuser.ui.user.mvp.view.InvitationView
import com.galtenix.hubuser.utils.other.To

//邀请注册
class InvitationActivity : BaseActivity(),InvitationView, To.RetryCallBack{
    override fun getActivityLayout(): Int {
        return R.layout.activity_invitation
    }

    /**
     * Left empty, so no title is set in code here.
     */
    override fun setActivityTitle() {
    }

    override fun initActivityData() {
        invitationPresenter.getInvitationData()
    }

    override fun clickListener() {
        To.viewClick(findViewById(R.id.return_view)).subscribe{
            finish()
        }
    }

    override fun onInvitationDataRequest() {
        To.showApiSucceedLayout(findViewById(R.id.content_layout),findViewById(R.id.errorLayout))
    }

    override fun onInvitationDataError() {
        To.showApiErrorLayout(findViewById(R.id.content_layout),findViewById(R.id.errorLayout),this)
    }

    override fun setContentView(content: String) {
        // Until this runs, this class attaches no click handler to the rule button.
        To.viewClick(findViewById(R.id.rule_btn)).subscribe{
            ruleBtnClick(content)
        }
    }

    /**
     * 规则的点击
     */
    private fun ruleBtnClick(content: String){
        // The same dialog instance is reused, so the content is set on it each time before it is
        // shown.
        invitationDialog.setContent(content)
        invitationDialog.show(context)
    }

    /**
     * 二维码的信息
     */
    override fun setZxingContentView(code:String,zxContent: String,image:String) {
        // Encodes zxContent as a 400x400 QR bitmap with the launcher icon drawn over it as the
        // logo.
        findViewById<RoundedImageView>(R.id.zxing_img).
        setImageBitmap(CodeUtils.createImage(zxContent,400,400,
            BitmapFactory.decodeResource(this.resources,R.mipmap.ic_launcher)))
        // The forward button captures the same values, and zxContent is reused as the share
        // content.
        To.viewClick(findViewById(R.id.forward_btn)).subscribe{
            forwardBtnClick(code,zxContent,image)
        }
    }

    private fun forwardBtnClick(code: String,content:String,image:String){
        val shareBean = ShareBean()
        // Marks the share as an invitation; the other fields carry the code, the image and the QR
        // content.
        shareBean.shareType="invitation"
        shareBean.img=image
        shareBean.invitationCode=code
        shareBean.content=content
        shareDialog.setShareData(shareBean,null)
        shareDialog.show(context)
    }

    /**
     * Each of the six setters writes presenter-supplied text into one of code_1 to code_6.
     */
    override fun setCode1View(toString: String) {
        findViewById<TextView>(R.id.code_1).text =toString
    }

    override fun setCode2View(toString: String) {
        findViewById<TextView>(R.id.code_2).text =toString
    }

    override fun setCode3View(toString: String) {
        findViewById<TextView>(R.id.code_3).text =toString
    }

    override fun setCode4View(toString: String) {
        findViewById<TextView>(R.id.code_4).text =toString
    }

    override fun setCode5View(toString: String) {
        findViewById<TextView>(R.id.code_5).text =toString
    }

    override fun setCode6View(toString: String) {
        findViewById<TextView>(R.id.code_6).text =toString
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun retryApiClick() {
        // Retry repeats the whole data request through the same presenter.
        invitationPresenter.getInvitationData()
    }

    /**
     * Both dialogs are created with the activity and reused on every click.
     */
    private val shareDialog =  ShareDialog()

    private val invitationDialog = InvitationDialog()

    /**
     * Lazy, so it is built on the first call from initActivityData.
     */
    private val invitationPresenter by lazy { InvitationPresenter( this,
        this, this) }
}
