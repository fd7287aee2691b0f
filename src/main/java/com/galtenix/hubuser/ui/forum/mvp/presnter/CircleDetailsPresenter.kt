/*
 * Loads one circle's details and drives its single action button, which dissolves, follows or
 * unfollows the circle depending on the state returned by the last detail response.
 * getCircleDetailDataApi has to run first: it stores the circle id in the detail and dissolution
 * bodies, and the follow and unfollow requests later read that id back from circleDetailBody. Each
 * request object answers through the matching callback on this class. Success handlers update
 * follow, the cached bean and the follower count, redraw the view and post CircleEvent or
 * DissolutionEvent on EventBus, while dissolution success and delDataNoLayout close the hosting
 * activity.
 */
package com.galtenix.hubuser.ui.forum.mvp.presnter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.forum.event.CircleEvent
import com.galtenix.hubuser.ui.forum.mvp.bean.CancelFollowCircleBean
import com.galtenix.hubuser.ui.forum.mvp.bean.CircleDetailBean
import com.galtenix.hubuser.ui.forum.mvp.bean.FollowCircleBean
import com.galtenix.hubuser.ui.forum.mvp.body.CancelFollowCircleBody
import com.galtenix.hubuser.ui.forum.mvp.body.CircleDetailBody
import com.galtenix.hubuser.ui.forum.mvp.body.FollowCircleBody
import com.galtenix.hubuser.ui.forum.mvp.data.CancelFollowCircleData
import com.galtenix.hubuser.ui.forum.mvp.data.CircleDetailData
import com.galtenix.hubuser.ui.forum.mvp.data.FollowCircleData
import com.galtenix.hubuser.ui.forum.mvp.view.CircleDetailsView
import com.galtenix.hubuser.ui.user.event.DissolutionEvent
import com.galtenix.hubuser.ui.user.mvp.bean.DissolutionBean
import com.galtenix.hubuser.ui.user.mvp.body.DissolutionBody
import com.galtenix.hubuser.ui.user.mvp.data.DissolutionData
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class CircleDetailsPresenter(owner: LifecycleOwner, val view: CircleDetailsView, val context: Context)
    : BasePresenter(owner, view, context)
    , CircleDetailData.CircleDetailDataCall, FollowCircleData.FollowCircleDataCall, CancelFollowCircleData.CancelFollowCircleDataCall,
    DissolutionData.DissolutionDataCall{//圈子详情控制器
    /**
     * Holds the circle id set by getCircleDetailDataApi; followCircle and cancelFollowCircle build
     * their bodies from it, so that call must come before any button click.
     */
    private val circleDetailBody: CircleDetailBody = CircleDetailBody()
    private val circleDetailData: CircleDetailData = CircleDetailData(this)
    /**
     * Its id is assigned only in getCircleDetailDataApi, next to circleDetailBody's.
     */
    private val dissolutionBody: DissolutionBody = DissolutionBody()
    private val dissolutionData: DissolutionData = DissolutionData(this)
    //关注/取消 数据
    private val followCircleData: FollowCircleData = FollowCircleData(this)
    private val cancelFollowCircleData: CancelFollowCircleData = CancelFollowCircleData(this)

    /**
     * Baseline follower count copied in by setCircleInfoLayout; follow and unfollow success write
     * followNumber±1 into the cached bean and re-run that layout, so repeated toggles stay
     * consistent, e.g. 10 → follow → 11 → unfollow → 10.
     */
    private var followNumber: Int = 0
    /**
     * Null until the first detail response arrives; while null, the follow handlers skip the count
     * update but still post the event and change the button.
     */
    private var circleDetailBean : CircleDetailBean? = null

    private var follow: String = "0";//0未关注 1已关注
    private var circleStatus: String = "0"//0时可解散圈子

    /**
     * Both ids are set before the request so that any later dissolution or follow action targets
     * the same circle that was displayed.
     */
    fun getCircleDetailDataApi(circleId: String){//圈子详情
        dissolutionBody.id = circleId
        circleDetailBody.circleId = circleId
        circleDetailData.logicRequest(circleDetailBody)
    }

    /**
     * follow and circleStatus are stored before the layout runs, so followBtnClick acts on the
     * latest server state.
     */
    override fun onCircleDetailDataRequest(data: CircleDetailBean) {//解散的时候circleStatus = "0"
        follow = data.data.follow
        circleStatus = data.data.circleStatus
        view.onCircleDetailDataRequest()//通知视图圈子详情已加载
        setCircleInfoLayout(data)
        setCircleFollowLayout(data)
    }

    override fun onCircleDetailDataError() {
        view.onCircleDetailDataError()
    }

    /**
     * The button is always visible and only its label changes: circleStatus "0" gives the dissolve
     * label plus the edit entry; otherwise follow "0" gives the follow label and any other follow
     * value gives the unfollow label.
     */
    private fun setCircleFollowLayout(data: CircleDetailBean) {//设置是否需关注或其他
        if (data.data.circleStatus == "0"){//可解散圈子
            view.setCircleFollowView(View.VISIBLE, "解散圈子")
            view.setUserEditCircleView()
        }else{
            if (data.data.follow == "0") {//未关注
                view.setCircleFollowView(View.VISIBLE, "+关注")
            } else {
                view.setCircleFollowView(View.VISIBLE, "取消关注")
            }
        }
    }

    /**
     * Also re-run after follow changes to refresh counts; e.g. followNum 12 and noteNum 5 produce
     * "关注12\t\t帖子5".
     */
    private fun setCircleInfoLayout(data: CircleDetailBean) {//设置圈子信息
        followNumber = data.data.followNum
        circleDetailBean = data
        val circleIntro = "关于"+data.data.circleName+",请在这里畅所欲言"
        val followNumStr = "关注"+followNumber+"\t\t帖子"+data.data.noteNum
        view.setCircleLogoAndFollow(data.data.circleLogo, followNumStr, circleIntro)//设置圈子logo和多少人等信息
        view.setCircleNameAndBg(data.data.circleName, data.data.circlePic)
    }

    /**
     * Branch order matches setCircleFollowLayout, with circleStatus checked before follow, so the
     * action fits the label on screen.
     */
    fun followBtnClick() {//关注按钮
        when {
            circleStatus == "0" -> {//解散圈子
                dissolutionCircle()
            }
            follow == "0" -> {//去关注圈子
                followCircle()
            }
            else -> {//取消关注
                cancelFollowCircle()
            }
        }
    }

    private fun dissolutionCircle() {//解散圈子
        dissolutionData.logicRequest(dissolutionBody)
    }

    /**
     * The cast requires the presenter's context to be a BaseActivity; the event lets other
     * subscribers react before this screen closes.
     */
    override fun onDissolutionDataRequest(data: DissolutionBean) {
        To.Tips("圈子已解散")
        EventBus.getDefault().post(DissolutionEvent())
        (context as BaseActivity).finish()
    }

    override fun onDissolutionDataError() {
    }

    private fun followCircle() {
        // A new body is built on each click, always from circleDetailBody's id.
        val followCircleBody = FollowCircleBody(circleDetailBody.circleId)
        followCircleData.logicRequest(followCircleBody)
    }

    /**
     * Flipping follow to "1" makes the next click unfollow.
     */
    override fun onFollowCircleDataRequest(data: FollowCircleBean) {
        follow = "1"
        circleDetailBean?.let {
            it.data.followNum = followNumber+1
            setCircleInfoLayout(it)
        }
        EventBus.getDefault().post(CircleEvent())
        view.setCircleFollowView(View.VISIBLE, "取消关注")
    }

    override fun onFollowCircleDataError() {
    }

    private fun cancelFollowCircle() {
        val cancelFollowCircleBody = CancelFollowCircleBody(circleDetailBody.circleId)
        cancelFollowCircleData.logicRequest(cancelFollowCircleBody)
    }

    /**
     * Flipping follow back to "0" makes the next click follow again; the count drops by one from
     * followNumber.
     */
    override fun onCancelFollowCircleDataRequest(data: CancelFollowCircleBean) {
        follow = "0"
        circleDetailBean?.let {
            it.data.followNum = followNumber-1
            setCircleInfoLayout(it)
        }
        EventBus.getDefault().post(CircleEvent())
        view.setCircleFollowView(View.VISIBLE, "关注")
    }

    /**
     * Shows the same tip and closes the screen as a dissolution success does, but posts no
     * DissolutionEvent.
     */
    override fun delDataNoLayout() {//圈子已解散
        To.Tips("圈子已解散")
        (context as BaseActivity).finish()
    }

    override fun onCancelFollowCircleDataError() {
    }

    /**
     * Hands the disposables of all four request objects to the list supplied by the base
     * presenter; a request object whose disposable is still null is skipped.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        circleDetailData.disposable?.let { list.add(it) }
        followCircleData.disposable?.let { list.add(it) }
        cancelFollowCircleData.disposable?.let { list.add(it) }
        dissolutionData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {
    }

    /**
     * showDialog and dismissDialog only forward to the view's loading dialog.
     */
    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }
}
