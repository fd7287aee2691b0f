/*
 * Lists the user's vehicles through VehiclePresenter, which hands back its VehicleAdapter via
 * initVehicleAdapter and reports the result through onVehicleInfoDataRequest or
 * onVehicleInfoDataError. The same getVehicleInfoDataApi request runs on four paths: the first
 * load, a VehicleEvent, a VehicleUpEvent and retryApiClick. The EventBus registration made in
 * setActivityTitle is removed in onDestroy, so the two event handlers reload the list only while
 * this activity is alive.
 */
package com.galtenix.hubuser.ui.user.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.login.activity.AddVehicleActivity
import com.galtenix.hubuser.ui.login.event.VehicleEvent
import com.galtenix.hubuser.ui.shopping.event.VehicleUpEvent
import com.galtenix.hubuser.ui.user.adapter.VehicleAdapter
import com.galtenix.hubuser.ui.user.mvp.presenter.VehiclePresenter
import com.galtenix.hubuser.ui.user.mvp.view.VehicleView
import com.galtenix.hubuser.utils.other.To

import kotlinx.android.synthetic.main.activity_vehicle.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
 * 车辆管理
 */

class VehicleActivity : BaseActivity(), VehicleView,
        To.RetryCallBack {

    override fun getActivityLayout(): Int {
        return R.layout.activity_vehicle
    }

    /**
     * Created on first use, with this activity passed as all three constructor arguments.
     */
    private val presenter: VehiclePresenter by lazy { VehiclePresenter(this, this, this) }

    /**
     * The EventBus registration made here must be matched by the unregister in onDestroy. EventBus
     * throws if the same subscriber registers twice, so this method must not run a second time
     * before that unregister.
     */
    override fun setActivityTitle() {
        //注册eventBus
        EventBus.getDefault().register(this)
        title_content.text = "车辆管理"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        //请求数据
        presenter.getVehicleInfoDataApi()
    }

    override fun clickListener() {
        //返回
        To.viewClick(return_view).subscribe { finish() }
        To.viewClick(add_btn).subscribe { addClick() }
    }

    /*
     * fun addClick()  添加
     */
    private fun addClick() {
        // The string "VehicleSelect" is passed along with the target class exactly as written.
        To.intentStr("VehicleSelect", AddVehicleActivity::class.java)
    }

    /*
     * onVehicleInfoDataRequest()  请求结果回调
     */
    override fun onVehicleInfoDataRequest() {
        To.showApiSucceedLayout(content_layout, errorLayout)
    }

    /**
     * The activity itself is passed as the retry callback, so a retry on the error layout ends up
     * in retryApiClick.
     */
    override fun onVehicleInfoDataError() {
        To.showApiErrorLayout(content_layout, errorLayout, this)
    }

    /*
     * fun getVehicleEvent(event: VehicleEvent)  更新车辆信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVehicleEvent(event: VehicleEvent) {
        // The event's contents are not read; any VehicleEvent simply refetches the whole list.
        presenter.getVehicleInfoDataApi()
    }

    /*
    * fun getVehicleUpEvent(event: VehicleUpEvent)  返回更新车辆信息
    */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVehicleUpEvent(event: VehicleUpEvent) {
        // Handled the same way as VehicleEvent: the payload is ignored and the full list is
        // requested again.
        presenter.getVehicleInfoDataApi()
    }

    override fun initVehicleAdapter(vehicleAdapter: VehicleAdapter) {
        recycler_view.adapter = vehicleAdapter
        // LinearLayoutManager defaults to a vertical list.
        recycler_view.layoutManager = LinearLayoutManager(this)
    }

    /*
     * showLoadingDialog、dismissLoadingDialog   显示/隐藏网络加载progress提示框
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }


    /**
     * Retry repeats the same request as the first load, so the success and error callbacks apply
     * again.
     */
    override fun retryApiClick() {
        presenter.getVehicleInfoDataApi()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the event handlers from requesting data after the activity is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }
}
