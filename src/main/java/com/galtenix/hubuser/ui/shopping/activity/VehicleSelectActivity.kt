/*
 * Shows a vehicle list to choose from and reloads it whenever a VehicleUpEvent arrives.
 * VehicleSelectPresenter fetches the list. Its callbacks either reveal content_layout or swap in
 * errorLayout, passing this activity as the retry callback so that a retry re-issues the same
 * request. The presenter also hands over a VehicleSelectAdapter for the RecyclerView. EventBus
 * registration happens in setActivityTitle and is undone in onDestroy, so the subscriber stays
 * registered for the activity's lifetime.
 */
package com.galtenix.hubuser.ui.shopping.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.shopping.adapter.VehicleSelectAdapter
import com.galtenix.hubuser.ui.shopping.event.VehicleUpEvent
import com.galtenix.hubuser.ui.shopping.mvp.presenter.VehicleSelectPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.VehicleSelectView
import com.galtenix.hubuser.utils.other.To
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 功能: 车辆信息
 */
class VehicleSelectActivity : BaseActivity(), VehicleSelectView, To.RetryCallBack {

    private val presenter: VehicleSelectPresenter by lazy { VehicleSelectPresenter(this, this, this) }

    override fun getActivityLayout() = R.layout.activity_vehicle_select

    override fun setActivityTitle() {

        // Registering needs at least one @Subscribe method, which getVehicleUpEvent provides; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this)

        findViewById<TextView>(R.id.title_content).text="选择车辆"
        findViewById<ImageView>(R.id.return_view).setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        presenter.getVehicleInfoDataApi()
    }

    override fun clickListener() {
        To.viewClick(findViewById(R.id.return_view))
            .subscribe {
                finish()
            }
    }

    override fun onVehicleInfoDataRequest() {
        To.showApiSucceedLayout(findViewById(R.id.content_layout), findViewById(R.id.errorLayout))
    }

    override fun onVehicleInfoDataError() {
        // Passing this as To.RetryCallBack routes a retry from the error layout to retryApiClick.
        To.showApiErrorLayout(findViewById(R.id.content_layout), findViewById(R.id.errorLayout), this)
    }

    override fun initVehicleSelectAdapter(vehicleSelectAdapter: VehicleSelectAdapter) {
        findViewById<RecyclerView>(R.id.recycler_view).adapter = vehicleSelectAdapter
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun retryApiClick() {
        presenter.getVehicleInfoDataApi()
    }

    /**
     * Delivered on the main thread; each event re-requests the whole vehicle list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVehicleUpEvent(event: VehicleUpEvent) {
        presenter.getVehicleInfoDataApi()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops event delivery to a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

}
