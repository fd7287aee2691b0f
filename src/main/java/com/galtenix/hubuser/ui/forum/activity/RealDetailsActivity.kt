/*
 * Shows one item's detail screen and lets the user comment on it, like it and share it. The item
 * is chosen by the first id in the "list" intent extra. The presenter is built lazily with this
 * activity passed three times. The activity sends requests through the presenter, and the
 * presenter calls back into the view methods below to fill in the title, time, body, counts, like
 * icon and comment list, and to switch between the content and error layouts. A retry from the
 * error layout repeats the same detail request.
 */
package com.galtenix.hubuser.ui.forum.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.forum.adapter.RealCommentAdapter
import com.galtenix.hubuser.ui.forum.mvp.presnter.RealDetailsPresenter
import com.galtenix.hubuser.ui.forum.mvp.view.RealDetailsView
import com.galtenix.hubuser.utils.other.To
import kotlinx.android.synthetic.main.activity_real_details.*

class RealDetailsActivity: BaseActivity()
                            ,RealDetailsView
                            ,To.RetryCallBack{

    // Read lazily from the "list" string-array extra. Every request uses element 0 with !!, so the
    // activity needs that extra with at least one entry, or those calls throw.
    private val idList by lazy { intent.getStringArrayListExtra("list") }
    private val presenter by lazy { RealDetailsPresenter(this,this,this) }

    override fun getActivityLayout(): Int {
        return R.layout.activity_real_details

    }

    override fun setActivityTitle() {
        title_content.text =  "资讯详情"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        // The first detail request; its outcome comes back through onRealDetailsDataRequest or
        // onRealDetailsDataError.
        presenter.getRealDetailsApi(idList!![0])
    }

    override fun clickListener() {
        To.viewClick(return_view)
                .subscribe {
                    finish()
                }
        To.viewClick(send_btn)
                .subscribe {
                    sendBtnClick()
                }
        To.viewClick(share_real_btn)
                .subscribe {
                    presenter.shareClick()
                }
    }

    private fun sendBtnClick() {
        // Surrounding whitespace is trimmed before the text goes to the presenter with the same
        // item id.
        val trim = content_input.text.toString().trim()
        presenter.sendRealCommentDataApi(idList!![0],trim)
    }
    //获取详情信息
    override fun onRealDetailsDataRequest() {
        To.showApiSucceedLayout(
                content_layout,
                errorLayout)
    }
    //获取详情信息失败
    override fun onRealDetailsDataError() {
        // This activity is passed as the retry callback, so the retry action on the error layout
        // leads to retryApiClick.
        To.showApiErrorLayout(content_layout,errorLayout,this)
    }
    //显示所属圈子
    override fun setRealIntoView(s: String) {
        real_into.text = s
    }
    //评论成功的回调
    override fun onSendRealCommentDataRequest() {
        // The input is cleared only in this success callback, so after a click the typed text
        // stays until the presenter reports that the comment was sent.
        content_input.setText("")
        KeyboardUtils.hideSoftInput(this)
    }
    //设置适配器
    override fun initAdapterSwipeRefreshUtils(realCommentAdapter: RealCommentAdapter) {
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.adapter = realCommentAdapter
    }
    //设置点赞状态
    override fun setLikesStateView(icLtdzFalse: Int, b: Boolean) {
        // icLtdzFalse is a drawable resource id; it is drawn to the left of the like count.
        val drawable = resources.getDrawable(icLtdzFalse)
        likes_number.setCompoundDrawablesWithIntrinsicBounds(drawable,null ,null,null)
        // A click listener that calls presenter.likesClick with the item id is attached only when
        // b is false; when b is true, no listener is added here.
        if (!b) {
            To.viewClick(likes_number)
                    .subscribe {
                        presenter.likesClick(idList!![0])
                    }
        }
    }
    //设置详情内容
    override fun setRealContentView(content: String) {
        rich_text.text(content)
    }
    //设置标题和时间
    override fun setTitleAndTimeView(title: String, createTime: String) {
        title_text.text = title
        real_content.text = createTime
    }
    //设置点赞和评论数量
    override fun setLikesAndComment(praiseNum: Int, commentNum: Int) {
        likes_number.text = praiseNum.toString()
        comment_number.text = commentNum.toString()
    }

    //显示Loading
    override fun showLoadingDialog() {
        showLoading()
    }
    //隐藏Loading
    override fun dismissLoadingDialog() {
        dismissLoading()
    }
    //页面重试请求方法
    override fun retryApiClick() {
        // Repeats the same request as initActivityData, for the same first id.
        presenter.getRealDetailsApi(idList!![0])
    }
}
